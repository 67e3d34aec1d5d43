package listeners

import android.view.View
import com.renmenia.creditbuilderloan.ui.CBLLoanAgreementFragment

/** The loan agreement page's clicks by [which]: 3, the customer agrees, opens the loan. */
class FragmentClickListener(private val which: Int, private val fragment: CBLLoanAgreementFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (which != 3) return
        val applyInfo = fragment.applyInfo ?: return
        fragment.showProgress()
        fragment.getViewModel().openLoan(applyInfo)
    }
}
