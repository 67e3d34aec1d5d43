/*
 * Builds an auto-pay add request from a form that takes a rule name, an amount and, for a payment
 * to another person, their username. The parent add page supplies the rest: the start date from
 * its trigger state, the vault's destination account and the rule priority. onCreateView hides the
 * username field when the rule goes to the vault. rule() reads the inflated view, so it has to run
 * after onCreateView.
 */
package com.aldania.core.features.autopay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.automoneymovement.data.AddRuleRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The add page's rule form: to another person ([toVault] false, by their username) or into the customer's vault. */
class PaymentRuleFragment(private val parent: AutoPayAddFragment, private val toVault: Boolean) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_payment_rule, container, false)
        // For vault rules the username field stays hidden, and rule() neither checks it nor sends
        // it.
        view.findViewById<View>(R.id.rule_handle_field).visibility = if (toVault) View.GONE else View.VISIBLE
        return view
    }

    /** The rule as filled in, or null (with the field's error shown) while a field is missing. */
    fun rule(): AddRuleRequest? {
        // This is null before onCreateView and after the view is destroyed, so rule() gives null
        // then.
        val root = view ?: return null
        val name = root.findViewById<EditText>(R.id.rule_name_field)
        val handle = root.findViewById<EditText>(R.id.rule_handle_field)
        val amount = root.findViewById<EditText>(R.id.rule_amount_field)
        // The amount must parse as a number above zero: "25.50" passes, while "0", "-5" or "abc"
        // give null.
        val value = amount.text.toString().toDoubleOrNull()?.takeIf { it > 0 }
        val missing = getString(R.string.auto_pay_field_required)
        // Each check sets its own error before any return, so every empty field is marked at once.
        if (name.text.isBlank()) name.error = missing
        if (!toVault && handle.text.isBlank()) handle.error = missing
        if (value == null) amount.error = missing
        if (name.text.isBlank() || (!toVault && handle.text.isBlank()) || value == null) return null
        // When no button or an unknown one is checked, the rule is OneTime.
        val frequency = when (root.findViewById<RadioGroup>(R.id.rule_frequency_group).checkedRadioButtonId) {
            R.id.rule_frequency_weekly -> AddRuleRequest.RuleFrequency.Weekly
            R.id.rule_frequency_monthly -> AddRuleRequest.RuleFrequency.Monthly
            else -> AddRuleRequest.RuleFrequency.OneTime
        }
        // The start date comes only from an Idle trigger state. Any other state, or a null date,
        // gives today.
        val start = (parent.autoPayAddViewModel.triggerState.value as? RuleDisplayState.RuleTriggerState.Idle)?.startDate ?: Date()
        // The start date goes out as month/day/year with US digits. A vault rule carries the
        // destination account and HandleType None, while a person rule carries the trimmed
        // username and HandleType UserName.
        return AddRuleRequest(
            AddRuleRequest.RuleType.DateDriven.name, frequency.name, name.text.toString().trim(),
            SimpleDateFormat("MM/dd/yyyy", Locale.US).format(start), null, null, null, null, null,
            if (toVault) parent.autoPayAddViewModel.destinationAccount.value else null,
            if (toVault) null else handle.text.toString().trim(),
            if (toVault) AddRuleRequest.HandleType.None.name else AddRuleRequest.HandleType.UserName.name,
            parent.rulePriority, null, value, null, false, null
        )
    }
}
