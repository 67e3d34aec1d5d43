package cf

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.aldania.core.features.settings.managecard.ChangeATMPINFragment

/** The password check's answer to the ATM PIN page ([kind] 14): a confirmed password sends the new PIN. */
class ResultListener(private val fragment: ChangeATMPINFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getString("intent_extra_verify_result") == "result_ok") fragment.submitPinChange()
    }
}
