package ak

import cashback.CashbackResult
import com.aldania.core.features.idv.IdVerificationLandingFragment
import com.aldania.go2bank.R

/** The ID verification landing's people could not be had: the refusal's message (or the generic one), once. */
class ErrorCallback(private val fragment: IdVerificationLandingFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val message = (result as? CashbackResult<*>)?.getContentIfNotHandled() as? String ?: return
        fragment.showAlertDialog(message = message.ifEmpty { fragment.getString(R.string.generic_error_msg) })
    }
}
