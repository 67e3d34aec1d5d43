/*
 * Only the click of index 4 acts, and it opens the agreement with a copy of the page's apply info
 * carrying the chosen loan plan key.
 */
package b3

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import bf.CBLSetupFragmentArgs
import com.aldania.go2bank.R
import com.renmenia.creditbuilderloan.ui.CBLSetupFragment

/** The set-up page's clicks by [index]: 4, submit, opens the loan's agreement for the plan chosen. */
class IndexedClickListener(private val index: Int, private val fragment: CBLSetupFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index != 4) return
        // A missing apply info, or no plan chosen yet, ends the click without navigating.
        val applyInfo = CBLSetupFragmentArgs.fromBundle(fragment.requireArguments()).applyInfo ?: return
        val key = fragment.loanPlanKey ?: return
        fragment.findNavController().navigate(
            R.id.action_cbl_setup_to_agreement,
            bundleOf("applyInfo" to applyInfo.copy(selectedLoanPlanKey = key))
        )
    }
}
