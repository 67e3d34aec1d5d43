package hub

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.networkcorelib.connections.cbl.data.response.LoanDetailResponse
import com.aldania.go2bank.R
import com.renmenia.creditbuilderloan.ui.hub.CBLHubLoanClosureFragment

/** The base of the hub's closure part (its dialogs and loading from the app's base page). */
abstract class LoanClosureBaseFragment : BaseFragment()

/** The loan's detail loaded: the closure part shows while the loan is open and may be closed (the programme's least time passed). */
class LoanClosureObserver(private val fragment: CBLHubLoanClosureFragment) : Observer<LoanDetailResponse> {
    override fun onChanged(value: LoanDetailResponse) {
        val summary = value.summary
        val open = summary != null && summary.closedate == null
        val allowed = open && cbl.CreditBuilderLoanNavigator.LoanActionEligibility().isEligible(true, 1, value)
        fragment.mBinding.root.visibility = if (allowed) View.VISIBLE else View.GONE
    }
}

/** The closing's outcome page: [closeType] 1 what was saved goes to the account, 2 it comes by mail, else it failed. */
class CloseLoanCompleteArgs(val closeType: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CloseLoanCompleteArgs = CloseLoanCompleteArgs(bundle.getInt("closeType"))
    }
}

/** From the hub to the closing's outcome page. */
class CloseLoanCompleteAction(private val closeType: Int) : NavDirections {
    override val actionId: Int = R.id.action_cbl_hub_to_close_loan_complete
    override val arguments: Bundle get() = bundleOf("closeType" to closeType)
}
