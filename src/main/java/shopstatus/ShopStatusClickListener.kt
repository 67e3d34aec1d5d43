/*
 * One class serves both status-page buttons, and the index given at construction chooses which.
 * The main button either opens the upload page to resubmit a rejected picture or pops back. The
 * second button asks for confirmation first, and only then flags the page as waiting and starts
 * the cancel on the status view model.
 */
package shopstatus

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.gobankshop.confirmation.GoBankShopFragmentUploadFrom
import com.aldania.core.features.gobankshop.status.GoBankShopStatusFragment
import com.aldania.core.features.gobankshop.status.StatusViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse
import dialogs.ActionDialogFragment

/**
 * The status page's buttons: [which] 0 the main button (a refused picture: send another one;
 * otherwise back), 1 the second button (cancel the custom card order, once confirmed).
 */
class ShopStatusClickListener(
    private val fragment: GoBankShopStatusFragment,
    private val which: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            // A null item or any other image status takes the back branch.
            0 -> if (fragment.item?.imageStatus == ShopResponse.Info.Orders.ImageStatus.rejected) {
                fragment.findNavController().navigate(
                    R.id.action_go_bank_status_to_go_bank_upload_image,
                    bundleOf(
                        "intent_extra_go_bank_fragment_shop_item" to fragment.item,
                        "intent_extra_go_bank_fragment_upload_from" to GoBankShopFragmentUploadFrom.RESUBMIT.name
                    )
                )
            } else {
                fragment.findNavController().popBackStack()
            }
            1 -> {
                val dialog = ActionDialogFragment(fragment.getString(R.string.goBankShop_status_cancel_order_question)) {
                    // The provider is scoped to the fragment, so it returns the page's existing
                    // view models rather than new ones.
                    val provider = ViewModelProvider(fragment)
                    val waiting = provider[ShopStatusViewModel::class.java].state
                    // Waiting is raised before the cancel starts and lowered in its completion
                    // callback.
                    waiting.value = true
                    provider[StatusViewModel::class.java].cancelOrder { waiting.value = false }
                }
                fragment.actionDialog = dialog
                dialog.show(fragment.parentFragmentManager, "cancel_order")
            }
        }
    }
}
