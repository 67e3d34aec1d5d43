package fragments

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.APICallStatus
import com.renmenia.creditbuilderloan.ui.CBLApplyFragment

/**
 * The application page's affordability check answered: on success the set-up page opens with the
 * application (the plans the customer can afford); a refusal shows the gateway's message.
 */
class CBLApplyStateObserver(private val fragment: CBLApplyFragment) : (APICallStatus) -> Unit {
    override fun invoke(value: APICallStatus) {
        val success = value.isSuccessWithFirstTime() ?: return
        fragment.hideProgress()
        if (success) {
            fragment.viewModel.applyInfo?.let {
                fragment.findNavController().navigate(R.id.action_cbl_apply_to_setup, bundleOf("applyInfo" to it))
            }
        } else {
            val error = fragment.viewModel.error?.errors?.firstOrNull()
            fragment.showErrorDialog(fragment.getString(R.string.cbl_apply_refused_title), error?.message ?: error?.description)
        }
    }
}
