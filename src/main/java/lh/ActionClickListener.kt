package lh

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R

/** A page's action button; [index] names it: 2, the bank transfer landing's Continue (on to link a bank on Plaid's page, which returns to the landing); 21, financial health's enrolment (opts in). */
class ActionClickListener(private val index: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 21) (fragment as com.aldania.core.features.financialhealth.FinancialHealthEnrollFragment).viewModel.optIn(true)
        if (index == 2) fragment.findNavController().navigate(R.id.ach_pull_web_view_fragment, bundleOf("sourceScreenId" to R.id.ach_pull_landing_fragment))
    }
}
