package lh

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R

/** A page's action button; [index] names it: 6, the add auto-pay page's Add (enrols the rule filled in); 2, the bank transfer landing's Continue (on to link a bank on Plaid's page, which returns to the landing); 21, financial health's enrolment (opts in); 28, the ID choice's Next (on to the instructions with the ID type picked); 29, the ID verification result's button (by the result: home, the pictures again, or log out). */
class ActionClickListener(private val index: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 21) (fragment as com.aldania.core.features.financialhealth.FinancialHealthEnrollFragment).viewModel.optIn(true)
        if (index == 28) (fragment as com.aldania.core.features.idv.IdVerificationIdSelectionFragment).selectedIdType?.let { type ->
            fragment.findNavController().navigate(R.id.idv_instructions, android.os.Bundle(fragment.arguments ?: android.os.Bundle()).apply { putString("idType", type) })
        }
        if (index == 29) fragment.arguments?.let { args ->
            when (d.MultiUserResultArgs.fromBundle(args).resultState) {
                com.aldania.core.features.idv.IdVerificationMultiUserResultFragment.ResultState.ID_NOT_READABLE,
                com.aldania.core.features.idv.IdVerificationMultiUserResultFragment.ResultState.ID_UPLOAD_FAILED -> fragment.findNavController().popBackStack()
                com.aldania.core.features.idv.IdVerificationMultiUserResultFragment.ResultState.IDV_DECLINED ->
                    (fragment.activity as? com.aldania.core.MainActivity)?.navigateToLogin("intent_extra_login_source_logout_button")
                else -> fragment.findNavController().popBackStack(R.id.home_dashboard_fragment, false)
            }
        }
        if (index == 6) (fragment as com.aldania.core.features.autopay.AutoPayAddFragment).let { page ->
            (page.childFragmentManager.findFragmentById(R.id.payment_rule_child_fragment) as? com.aldania.core.features.autopay.PaymentRuleFragment)?.rule()?.let { rule ->
                page.showLoading()
                page.autoPayAddViewModel.enroll(rule)
            }
        }
        if (index == 2) fragment.findNavController().navigate(R.id.ach_pull_web_view_fragment, bundleOf("sourceScreenId" to R.id.ach_pull_landing_fragment))
    }
}
