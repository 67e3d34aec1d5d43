/*
 * Turns each upload state from the card shop model into what the upload page shows: the progress
 * follows every state change, an uploaded state moves on to the confirmation, and a failed state
 * opens a message dialog.
 */
package lf

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.gobankshop.uploadImage.GoBankShopUploadImageFragment
import com.aldania.go2bank.R
import tj.GoBankShopViewModel

/** The upload's progress ([kind] 10: the card shop upload page): the wait shown, then the confirmation page, or the refusal told. */
class ObserverAdapter(
    private val kind: Int,
    private val fragment: GoBankShopUploadImageFragment,
) : Observer<GoBankShopViewModel.ViewState> {
    override fun onChanged(value: GoBankShopViewModel.ViewState) {
        // This runs on every state, so any state other than LOADING, including UPLOADED and
        // FAILED, hides the progress before navigating or showing the dialog.
        fragment.setProgressVisible(value == GoBankShopViewModel.ViewState.LOADING)
        // States other than UPLOADED and FAILED, LOADING among them, only change the progress.
        when (value) {
            // The page's shop item and upload source go to the confirmation page as its arguments.
            GoBankShopViewModel.ViewState.UPLOADED -> fragment.findNavController().navigate(
                R.id.action_go_bank_upload_image_to_go_bank_confirmation,
                bundleOf(
                    "intent_extra_go_bank_fragment_shop_item" to fragment.shopItem,
                    "intent_extra_go_bank_fragment_upload_from" to fragment.uploadFrom
                )
            )
            GoBankShopViewModel.ViewState.FAILED ->
                fragment.showMessageDialog(text = fragment.getString(R.string.goBankShop_upload_image_failed))
            else -> {}
        }
    }
}
