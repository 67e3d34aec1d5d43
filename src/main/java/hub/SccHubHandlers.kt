package hub

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import com.aldania.securedcard.fragment.NewSccHubFragment
import com.aldania.securedcard.fragment.NavigatorFragment
import viewmodel.TransactionDataFailure
import viewmodel.TransactionDataRequest
import viewmodel.TransactionDataSuccess

/**
 * The hub's links: [kind] 0 and 1 the bill's "Make a payment", 2 set up or edit auto-pay, 3 cancel
 * the scheduled one-time payment, 4 the header's "More" (the toolbar's More sheet).
 */
class HubClickListener(private val hub: NewSccHubFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> hub.navigateToAutoPay(false)
            3 -> hub.viewModel().cancelOneTimePayment()
            4 -> sheet.MoreSheetDialog().also { it.host = hub }.show(hub.childFragmentManager, "MoreSheetDialog")
            else -> hub.findNavController().navigate(
                R.id.sccPayment,
                NavigatorFragment.NavigatorArgs.createArguments(NavigatorFragment.NavigatorArgs.PAGE_TYPE_MAKE_PAYMENT),
                null
            )
        }
    }
}

/**
 * What a page the hub opened hands back ([kind]: 0 wallet, 1 statements, 2 credit score, 3 a
 * payment, 4 a credit line change): the hub loads the card account again.
 */
class HubResultListener(private val hub: NewSccHubFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (hub.view != null) hub.updateHub()
    }
}

/** The list's end: the card account's transactions again. */
class HubLoadMoreListener(private val hub: NewSccHubFragment) : PullLoadMoreRecyclerView.PullLoadMoreListener {
    override fun onRefresh() = onLoadMore()

    override fun onLoadMore() {
        val model = hub.viewModel()
        model.launchApi(model.transactionDataStatus, TransactionDataRequest(null), TransactionDataSuccess(model), TransactionDataFailure(model))
    }
}

/** While the list scrolls, the header's "More" sheet is not left open. */
class HubScrollListener(private val hub: NewSccHubFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (hub.childFragmentManager.findFragmentByTag("MoreSheetDialog") as? androidx.fragment.app.DialogFragment)?.dismiss()
        }
    }
}

/** The refreshed card account goes to the hub's view model (its balances on the page). */
class AccountRefreshedCallback(private val hub: NewSccHubFragment) : (Sccaccount?) -> Unit {
    override fun invoke(account: Sccaccount?) {
        if (account != null && hub.view != null) hub.viewModel().hubAccount = account
    }
}

/** The add-wallet sheet's button: the card into the phone's wallet. */
class AddWalletAction(private val hub: NewSccHubFragment) : () -> Unit {
    override fun invoke() = hub.addToMobileWallet()
}

/** The load error's OK: back to the page before the hub. */
class ErrorDialogAction(private val hub: NewSccHubFragment) : com.aldania.baseuilib.basecomponent.BaseDialogHandle.Listener {
    override fun onPositiveClick() {
        hub.findNavController().popBackStack()
    }
}

/** After a document is uploaded, the confirmation's button returns to the hub. */
object DocumentUploadedAction : (androidx.fragment.app.Fragment) -> Unit, java.io.Serializable {
    override fun invoke(page: androidx.fragment.app.Fragment) {
        page.findNavController().popBackStack(R.id.newSccHub, false)
    }
}

/** To the card account's document upload. */
class UploadDocumentDirections(private val accountIdentifier: String) : NavDirections {
    override val actionId: Int = R.id.upload_document_fragment
    override val arguments: Bundle get() = Bundle().apply { putString("accountIdentifier", accountIdentifier) }
}
