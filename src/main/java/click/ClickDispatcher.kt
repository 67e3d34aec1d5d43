package click

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cbl.CBLConnection
import com.renmenia.creditbuilderloan.ui.hub.CBLHubLoanClosureFragment
import hub.CloseLoanCompleteAction
import kotlinx.coroutines.launch

/**
 * The hub closure part's taps ([index] 5: close the loan): asked first, then the loan is closed
 * (cbl closeaccount) and the outcome page shows how what was saved comes back (0: not closed).
 */
class ClickDispatcher(private val index: Int, private val fragment: CBLHubLoanClosureFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index != 5) return
        fragment.showDialog(
            fragment.getString(R.string.close_cbl_confirm_title),
            fragment.getString(R.string.close_cbl_confirm_message),
            fragment.getString(R.string.close_cbl_confirm),
            fragment.getString(R.string.cancel),
            positiveAction = { closeLoan() }
        )
    }

    private fun closeLoan() {
        fragment.showLoading()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val response = CBLConnection().closeLoan()
            fragment.hideLoading()
            val closeType = if (response.isResponseSuccessful) response.refundedtype ?: 1 else 0
            fragment.findNavController().navigate(CloseLoanCompleteAction(closeType))
        }
    }
}
