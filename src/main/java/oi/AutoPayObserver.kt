/*
 * Turns the auto-pay add page's LiveData values into page changes. One observer class serves seven
 * streams, and the index given at construction picks the branch of onChanged that runs. Indexes 0,
 * 1, 5 and 6 act only when the value has the expected type, 2 and 3 cast the value to a nullable
 * String, and 4 only tests for null. A finished enrolment hides loading and reports its result,
 * popping the page on success, while index 6 loads the vaults and swaps in the payment rule child
 * form.
 */
package oi

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.core.features.autopay.AutoPayAddFragment
import com.aldania.core.features.autopay.PaymentRuleFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.automoneymovement.data.AddRuleRequest
import com.aldania.networkcorelib.gateway.APICallStatus
import java.util.Date

/** A new rule's defaults: it starts on [startDate] (null: today). */
class AutoPayDefaultState(val startDate: Date?)

/**
 * What the add page watches ([index]): 0 the rule's type, 1 the accounts' check, 2 and 3 the
 * source and destination accounts, 4 the transfer type, 5 the enrolment, 6 the vault rule's state.
 */
class AutoPayObserver(private val fragment: AutoPayAddFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> if (value is AddRuleRequest.RuleType) fragment.reportingEvent?.set(Report.EventKey.CriteriaKey(), value.name)
            // Only a failed accounts check hides the spinner here; a successful one leaves the
            // loading state as it is.
            1 -> if (value is APICallStatus && !value.isSuccess) fragment.hideLoading()
            2 -> fragment.reportingEvent?.sourceAccount(value as String?)
            3 -> fragment.reportingEvent?.destinationAccount(value as String?)
            // Add stays disabled until a transfer type is set, and a null value disables it again.
            4 -> fragment.fragmentAutoPayAddBinding.addButton.isEnabled = value != null
            5 -> if (value is APICallStatus) {
                fragment.hideLoading()
                // Loading is hidden either way; success pops the add page, while failure keeps it
                // open with the form as filled.
                if (value.isSuccess) {
                    fragment.reportingEvent?.report(ReportResult.SUCCESS)
                    NavHostFragment.findNavController(fragment).popBackStack()
                } else {
                    fragment.reportingEvent?.report(ReportResult.FAILED)
                }
            }
            // TransferTypeSelectListener removes the rule state's earlier observers before
            // registering this index, so each value reaches one such observer and the child form
            // is swapped in once.
            6 -> if (value is AutoPayDefaultState) {
                fragment.autoPayAddViewModel.loadVaults()
                fragment.replaceChildFragment(PaymentRuleFragment(fragment.self, true), R.id.payment_rule_child_fragment)
            }
        }
    }
}
