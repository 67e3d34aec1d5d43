package cf

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.aldania.core.features.p2p.transferdetails.TransferDetailsFragment
import com.aldania.core.features.settings.managecard.ChangeATMPINFragment

/**
 * A page's answer to the page it waits on: the password check's to the ATM PIN page ([kind] 14: a confirmed password
 * sends the new PIN); the paid request's to a transfer's details ([kind] 10: the page closes with the payment's result).
 */
class ResultListener(private val fragment: Fragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (fragment) {
            is ChangeATMPINFragment ->
                if (result.getString("intent_extra_verify_result") == "result_ok") fragment.submitPinChange()
            is TransferDetailsFragment ->
                result.getString("intent_extra_verify_result")?.let { fragment.finishWithResult(it) }
        }
    }
}
