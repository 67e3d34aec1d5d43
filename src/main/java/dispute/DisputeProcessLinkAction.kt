package dispute

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.transactions.DisputeTransactionFragment
import com.aldania.go2bank.R

/**
 * The dispute process link opens the deposit account agreement ([url], or the one the page's
 * terms brought since) in the app's web page, titled [title].
 */
class DisputeProcessLinkAction(
    private val url: String?,
    private val fragment: DisputeTransactionFragment,
    private val title: String
) : () -> Unit {
    override fun invoke() {
        val address = url ?: fragment.viewModel.depositAccountAgreementUrl ?: return
        openWebPage(fragment, address, title)
    }

    companion object {
        /** Opens [address] in the app's web page. */
        fun openWebPage(fragment: DisputeTransactionFragment, address: String, title: String) {
            fragment.findNavController().navigate(
                R.id.white_label_web_view_fragment,
                bundleOf(
                    "intent_extra_web_view_exit_url" to arrayListOf<String>(),
                    "intent_extra_web_view_load_url" to address,
                    "intent_extra_client_title" to title,
                    "intent_key_open_in_browser" to true
                )
            )
        }
    }
}
