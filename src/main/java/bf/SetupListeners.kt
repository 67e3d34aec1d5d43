package bf

import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cbl.data.LoanPlan
import com.renmenia.creditbuilderloan.ui.CBLSetupFragment
import com.renmenia.creditbuilderloan.ui.CBLSetupFragment.Companion.applyLoanPlans
import com.renmenia.creditbuilderloan.ui.CBLSetupFragment.Companion.submitPlanPayment
import com.renmenia.creditbuilderloan.ui.CBLSetupSuccessFragment
import com.renmenia.creditbuilderloan.widget.AmountSlider
import dialog.FilterDialogBuilder
import ve.PlanDetailRow

/** A plan table row tapped: its label over its value and what it says about it, in a sheet. */
class ClickDispatcher(private val fragment: CBLSetupFragment) : (PlanDetailRow) -> Unit {
    override fun invoke(row: PlanDetailRow) {
        FilterDialogBuilder(2, row.label, null, null, listOfNotNull(row.value, row.desc).joinToString("\n"))
            .show(fragment.childFragmentManager)
    }
}

/** The set-up page's links to the loan's documents, by their place in the page's documents: the loan agreement ... */
class LoanAgreementClick(private val fragment: CBLSetupFragment) : () -> Unit {
    override fun invoke() = fragment.submitPlanPayment(0, fragment.getString(R.string.cbl_loan_agreement))
}

/** ... the e-sign agreement ... */
class ESignAgreementClick(private val fragment: CBLSetupFragment) : () -> Unit {
    override fun invoke() = fragment.submitPlanPayment(1, fragment.getString(R.string.cbl_e_sign_agreeement))
}

/** ... and the privacy policy. */
class PrivacyPolicyClick(private val fragment: CBLSetupFragment) : () -> Unit {
    override fun invoke() = fragment.submitPlanPayment(2, fragment.getString(R.string.cbl_privacy_policy))
}

/** The agreement's box ([which] 0): ticked, the page's submit button may be pressed. */
class LockCardSwitchListener(private val fragment: androidx.fragment.app.Fragment, private val which: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (which == 0) fragment.view?.findViewById<View>(R.id.submit)?.isEnabled = isChecked
        // 2: financial health's consent, which the enrolment button waits for
        if (which == 2) fragment.view?.findViewById<View>(R.id.activate_button)?.isEnabled = isChecked
    }
}

/** A monthly amount chosen on the slider: the plans of that amount fill the table. */
class PlanAmountSelectListener(private val fragment: CBLSetupFragment, private val plans: List<LoanPlan>) : AmountSlider.OnSelectChangeListener {
    override fun onSelectChange(label: Int) = fragment.applyLoanPlans(plans, label)
}

/** The success page's navigation events: 6, done, leaves the loan's pages (back to where they were opened), the loan read again. */
class CblSetupDismiss(private val fragment: CBLSetupSuccessFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value != 6) return
        // the loan just opened: the activity's loan model reads it again (the home's tile then opens the hub)
        androidx.lifecycle.ViewModelProvider(fragment.requireActivity())[cbl.CblLoanDetailViewModel::class.java].reload()
        fragment.findNavController().popBackStack(R.id.nav_graph_credit_builder_loan, true)
    }
}

/** From the success page to making a payment on the loan ([paymentInfo]: the payment's details, none for the first). */
class NavigateNextArgs(private val paymentInfo: Parcelable?) : NavDirections {
    override val actionId: Int = R.id.action_cbl_setup_success_to_make_payment
    override val arguments: Bundle get() = bundleOf("paymentInfo" to paymentInfo)
}
