/*
 * Edits one existing auto-pay rule and submits the changed rule as an update request. The rule id
 * comes in through the fragment arguments and is stored in a view model that this fragment builds
 * itself. LiveData observers push the loaded rule into bindRule and route field errors and
 * save-button state to the views. The user's edits go into the view model's newEndState and
 * newPayeeAccountDetail, and submitUpdate merges them over the loaded rule before dispatching
 * UpdateRuleAction. The host activity is finished when ruleUpdated emits, or straight from the
 * unsaved-changes dialog.
 */
package com.aldania.core.features.autopay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.automoneymovement.data.UpdateRuleRequest
import databinding.FragmentAutoPayEditBinding
import dialogs.ActionDialogFragment
import formatting.FormatUtils
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import money.Money
import navigation.UpButtonListener
import rules.EndOption
import rules.GEditListAdapter
import rules.RecurrenceFrequency
import rules.SelectOption
import rules.UpdateRuleAction
import util.CalendarHelper

class AutoPayEditFragment : BaseFragment(), UpButtonListener {
    /**
     * Assigned in onCreateView; the observers, click listeners and bindRule all read it, so none
     * of them may run before the view is created.
     */
    private lateinit var fragmentAutoPayEditBinding: FragmentAutoPayEditBinding
    /**
     * Stays null when the arguments lack "extra_rule_id"; submitUpdate then sends an empty rule
     * id.
     */
    private var ruleId: String? = null
    /**
     * Public and lateinit, assigned only in onViewCreated; onBackPressed reads it, so calling that
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var autoPayEditViewModel: AutoPayEditViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Without this, onOptionsItemSelected is not called for this fragment's menu items.
        setHasOptionsMenu(true)
        fragmentAutoPayEditBinding = FragmentAutoPayEditBinding.inflate(inflater, container, false)
        // Ties the layout's LiveData bindings to the view lifecycle so they stop updating once the
        // view is destroyed.
        fragmentAutoPayEditBinding.lifecycleOwner = viewLifecycleOwner
        // The layout is bound to baseViewModel(), not to autoPayEditViewModel, which is created
        // later in onViewCreated.
        fragmentAutoPayEditBinding.viewModel = baseViewModel()
        return fragmentAutoPayEditBinding.root
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The help item is consumed here with no further action; every other item falls
            // through to the superclass.
            R.id.action_help -> {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null arguments leave ruleId null.
        arguments?.let {
            ruleId = it.getString("extra_rule_id", null)
        }

        // Built directly rather than obtained from a provider, so each onViewCreated call starts
        // with a fresh instance and fresh LiveData.
        autoPayEditViewModel = AutoPayEditViewModel(0)
        autoPayEditViewModel.also {
            // Seeded before the observers are attached; submitUpdate later reads the id back from
            // ruleIdData, not from the field.
            it.ruleIdData.value = ruleId

            // An error is set only while the field is empty, otherwise it is cleared to ""; for
            // example, with "12.00" typed in, any incoming error is blanked.
            it.dateError.observe(viewLifecycleOwner, Observer { fieldError ->
                if (fragmentAutoPayEditBinding.fields.dateField.getText().toString().isEmpty()) {
                    fragmentAutoPayEditBinding.fields.dateField.error = fieldError
                }else
                {fragmentAutoPayEditBinding.fields.dateField.error = ""}
            })
            it.amountError.observe(viewLifecycleOwner, Observer { fieldError ->
                if (fragmentAutoPayEditBinding.fields.amountField.getText().toString().isEmpty()) {
                    fragmentAutoPayEditBinding.fields.amountField.error = fieldError
                }else {fragmentAutoPayEditBinding.fields.amountField.error = ""}
            })
            // Unlike the date and amount errors, the rule error is applied whatever the field
            // holds.
            it.rootError.observe(viewLifecycleOwner, Observer { fieldError ->
                fragmentAutoPayEditBinding.fields.ruleField.error = fieldError
            })
            // Every rule emission reruns bindRule, which re-inflates the detail stub and
            // re-registers all listeners.
            it.rule.observe(viewLifecycleOwner, Observer { rule ->
                bindRule(rule)
            })
            it.saveButtonEnabled.observe(viewLifecycleOwner, Observer { isEnabled ->
                fragmentAutoPayEditBinding.saveButton.isEnabled = isEnabled
            })
            // The emitted value is ignored; any emission closes the host activity.
            it.ruleUpdated.observe(viewLifecycleOwner, Observer {
                requireActivity().finish()
            })
        }
        fragmentAutoPayEditBinding.saveButton.setOnClickListener {
            submitUpdate()
        }
        fragmentAutoPayEditBinding.cancelButton.setOnClickListener {
            // Finishes only when onBackPressed reports no pending prompt; otherwise the dialog it
            // shows decides whether to finish.
            if (onBackPressed()) requireActivity().finish()
        }
    }

    private fun submitUpdate() {
        autoPayEditViewModel.run {
            val ruleId = ruleIdData.value ?: ""
            // newPayeeAccountDetail, when set, replaces the loaded payee, and the result is sent
            // as rulename.
            var id = rule.value?.payeeId
            newPayeeAccountDetail.value?.apply { id = this }
            // A user-chosen newEndState takes precedence over the loaded rule's end state.
            var endState = rule.value?.endState
            newEndState.value?.apply { endState = this }
            // The occurrence limit is passed through as rulepriority.
            val maxOccurrence: Int? = rule.value?.maxOccurrence
            var startDate: Date? = null
            var endDate: Date? = null
            var amount: Double? = null
            var minAmount: Double? = null
            var percentage: Double? = null
            // Each pay state supplies different fields: Schedule gives start date and amount,
            // Purchase only the start date, DirectDeposit start date, amount and percent; a null
            // state leaves all of them null.
            when (val payState = rule.value?.payState) {
                is RulePayState.Schedule -> {
                    startDate = payState.startDate
                    amount = rule.value?.amount?.toDouble()
                }
                is RulePayState.Purchase -> {
                    startDate = payState.startDate
                }
                is RulePayState.DirectDeposit -> {
                    startDate = payState.startDate
                    amount = rule.value?.amount?.toDouble()
                    percentage = payState.percent?.toDouble()
                }
                else -> {}
            }
            // UntilDate fills endDate, UntilAmount fills minAmount (sent as maxcapamount), and
            // UntilEnd leaves both null.
            when (val end = endState) {
                is RuleEndState.UntilEnd -> {}
                is RuleEndState.UntilDate -> {
                    endDate = end.date
                }
                is RuleEndState.UntilAmount -> {
                    minAmount = end.amount?.toDouble()
                }
                else -> {}
            }

            // Missing dates are sent as empty strings, not omitted.
            val endString = endDate?.let { CalendarHelper.toValueString(it) } ?: ""
            // Nulls become zero defaults. For example, a DirectDeposit rule with percent 25, no
            // amount and UntilEnd sends transferpercentage 25.0, fixedtransferamount 0.0,
            // maxcapamount 0.0 and enddate "".
            actions.dispatch(
                UpdateRuleAction(
                    ruleId,
                    UpdateRuleRequest(
                        rulename = id ?: "",
                        startdate = startDate?.let { CalendarHelper.toValueString(it) } ?: "",
                        enddate = endString,
                        maxcapamount = minAmount ?: 0.0,
                        rulepriority = maxOccurrence ?: 0,
                        fixedtransferamount = amount ?: 0.0,
                        transferpercentage = percentage ?: 0.0
                    ),
                    null
                )
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // Only an explicit false triggers the prompt; null or true returns true, so the caller
        // proceeds directly.
        if (autoPayEditViewModel.saveActionEnabled.value == false) {
            val supportFragmentManager = requireActivity().supportFragmentManager
            // action1 saves and action2 discards; both dismiss and finish the activity right away,
            // so the save path does not wait for ruleUpdated.
            ActionDialogFragment(
                title = getString(R.string.vault_edit_dialog_save_title),
                action2 = getString(R.string.do_not_save),
                action1 = getString(R.string.save_capital),
                message = getString(R.string.are_you_sure_you_want_delete)
            ).apply {
                show(supportFragmentManager, "AutoPayEdit-LoseChangesDialog")
                action2Listener = {
                    dismiss()
                    this@AutoPayEditFragment.requireActivity().finish()
                }
                // Dismissing the dialog by other means leaves the user on the screen.
                dismissListener = { }
                action1Listener = {
                    submitUpdate()
                    dismiss()
                    this@AutoPayEditFragment.requireActivity().finish()
                }
            }
            // False tells the caller that the dialog now owns the exit.
            return false
        }
        return true
    }
    private fun bindRule(ruleState: RuleDisplayState?) {
        // Reset on each bind because a one-time schedule below hides this field.
        fragmentAutoPayEditBinding.fields.ruleField.visibility = View.VISIBLE

        val detailStub = fragmentAutoPayEditBinding.directDepositStub.viewStub
        fragmentAutoPayEditBinding.directDepositStub.setOnInflateListener { _, _ -> }
        var stubView: View? = null

        // The pay state picks which detail layout to inflate into the stub; a null or unlisted
        // state inflates nothing, and every stubView lookup is then skipped.
        when (val payState = ruleState?.payState) {
            is RulePayState.Schedule -> {
                // A ViewStub can be inflated only once, so on a later bind detailStub can be null,
                // stubView stays null and the detail fields keep their earlier values.
                detailStub?.run {
                    setLayoutResource(R.layout.layout_autopay_edit_schedule)
                    stubView = inflate()
                }
                when (payState.frequency) {
                    RecurrenceFrequency.ONCE -> {
                        stubView?.run { findViewById<TextInputEditText>(R.id.schedule_recurring_field)?.setText(getString(R.string.one_time))}
                        // INVISIBLE keeps the field's space in the layout, unlike GONE.
                        fragmentAutoPayEditBinding.fields.ruleField.visibility =View.INVISIBLE
                    }
                    RecurrenceFrequency.WEEKLY -> {
                        stubView?.run { findViewById<TextInputEditText>(R.id.schedule_recurring_field)?.setText(getString(R.string.weekly)) }
                    }
                    RecurrenceFrequency.MONTHLY -> {
                        stubView?.run { findViewById<TextInputEditText>(R.id.schedule_recurring_field)?.setText(getString(R.string.monthly)) }
                    }
                    else -> {}
                }
                stubView?.run { findViewById<TextInputEditText>(R.id.schedule_how_much_field)?.setText(
                    formatCurrency(ruleState?.amount)
                ) }
                stubView?.run { findViewById<TextInputEditText>(R.id.schedule_when_begin_field)?.setText(
                    getString(R.string.starting) + formatDate(payState.startDate)
                )
                }

                // Only the hint of the recurring field changes with the trigger state; its text
                // was set from the frequency above.
                when ((ruleState?.triggerState)) {
                    is RuleTriggerState.Recurring -> {
                        stubView?.run { findViewById<TextInputLayout>(R.id.schedule_recurring_layout)?.hint = getString(R.string.how_often_should_we_send_it_capital) }
                    }
                    is RuleTriggerState.NonRecurring -> {
                        stubView?.run { findViewById<TextInputLayout>(R.id.schedule_recurring_layout)?.hint = getString(R.string.is_this_recurring_capital) }
                    }
                    else -> {}
                }
            }
            is RulePayState.Purchase -> {
                detailStub?.run {
                    setLayoutResource(R.layout.layout_autopay_edit_purchase)
                    stubView = inflate()
                }
                // If the first type is selected, only its name is shown; otherwise every name is
                // joined, whether or not it is selected, so ["Gas", "Groceries"] becomes "Gas,
                // Groceries".
                val types = payState.purchaseTypes
                types?.let { purchaseTypes ->
                    if(purchaseTypes[0].selected) stubView?.run { findViewById<TextInputEditText>(R.id.purchase_type_field)?.setText(purchaseTypes[0].name) }
                    else stubView?.run {
                        findViewById<TextInputEditText>(R.id.purchase_type_field)?.setText(
                            purchaseTypes.fold("") { acc, purchaseType ->
                                var r = acc
                                if (r.isNotEmpty()) r += ", "
                                r += purchaseType.name
                                r
                            }
                        )
                    }

                }
                stubView?.run { findViewById<TextInputEditText>(R.id.purchase_effective_date_field)?.setText(getString(R.string.starting) + formatDate(payState.startDate)) }
            }
            is RulePayState.DirectDeposit -> {
                detailStub?.run {
                    setLayoutResource(R.layout.layout_autopay_edit_direct_deposit)
                    stubView = inflate()
                }
                val minimumAmount = payState.minimumAmount
                // The minimum row is shown only for at least one whole dollar, so a minimum of
                // 0.50 hides it.
                if (minimumAmount != null && minimumAmount.wholeDollars() >= 1L) {
                    stubView?.run { findViewById<TextInputLayout>(R.id.direct_deposit_minimum_amount_layout)?.visibility = View.VISIBLE  }
                    stubView?.run { findViewById<TextInputEditText>(R.id.direct_deposit_edit_minimum_amount_field)?.setText(
                        getString(R.string.of_at_least) + formatCurrency(payState.minimumAmount)
                    ) }
                }else
                stubView?.run { findViewById<TextInputLayout>(R.id.direct_deposit_minimum_amount_layout)?.visibility = View.GONE  }
                // A nonzero percent is shown as "25" plus the deposit suffix; zero falls back to
                // the rule's fixed amount.
                if (payState.percent != 0) {
                    stubView?.run { findViewById<TextInputEditText>(R.id.direct_deposit_edit_amount_field)?.setText(payState.percent.toString() + getString(R.string.of_the_deposit)) }
                } else {
                    stubView?.run { findViewById<TextInputEditText>(R.id.direct_deposit_edit_amount_field)?.setText(formatCurrency(ruleState?.amount)) }
                }
                stubView?.run { findViewById<TextInputEditText>(R.id.direct_deposit_start_date_field)?.setText(getString(R.string.starting) + formatDate(payState.startDate)) }
            }
            else -> {}
        }
        // The order matters: the select listener indexes this list by position, and the UntilEnd
        // display uses options[0].
        val options = listOf(
            SelectOption(
                EndOption.UNTIL_THE_END_OF_TIME,
                getString(R.string.until_the_end_of_time)
            ),
            SelectOption(
                EndOption.ENDING_ON_SPECIFIC_DATE,
                getString(R.string.end_on_specific_date)
            ),
            SelectOption(
                EndOption.UNTIL_SPECIFIED_AMOUNT_TRANSFERRED,
                getString(R.string.until_specific_amount_transferred)
            )
        )

        // Used as the initial end date when the user switches to ending on a specific date.
        val startDate = ruleState?.startDate()
        val geditAdapter =
            GEditListAdapter<EndOption>(requireContext(), options, "GEditListAdapter")
        fragmentAutoPayEditBinding.fields.ruleField.apply {
            setRightIcon(R.drawable.classic_light_edit)
            setAdapter(geditAdapter)
            setSelectItemListener { itemView, pos ->
                options[pos].run {
                    // Choosing an option only records a new end state; the UntilAmount choice
                    // starts from the rule's current amount, and any other option maps to
                    // UntilEnd.
                    autoPayEditViewModel.newEndState.value = when (value) {
                        EndOption.ENDING_ON_SPECIFIC_DATE -> {
                            RuleEndState.UntilDate(startDate)
                        }
                        EndOption.UNTIL_SPECIFIED_AMOUNT_TRANSFERRED -> {
                            RuleEndState.UntilAmount(autoPayEditViewModel.rule.value?.amount)
                        }
                        else -> {
                            RuleEndState.UntilEnd
                        }
                    }
                }
            }
        }
        // A picked date replaces whatever end state was chosen before with UntilDate.
        fragmentAutoPayEditBinding.fields.dateField.setOnSelectDate {
            autoPayEditViewModel.newEndState.value =
                RuleEndState.UntilDate(it)
        }

        // In all three branches the date and amount fields end up GONE, so end details appear only
        // as text in ruleField; change listeners are attached only for UntilAmount.
        when (val ruleType = ruleState?.endState) {
            is RuleEndState.UntilEnd -> {
                fragmentAutoPayEditBinding.fields.ruleField.setText(options[0].label)
                fragmentAutoPayEditBinding.fields.dateField.visibility = View.GONE
                fragmentAutoPayEditBinding.fields.amountField.visibility = View.GONE
            }
            is RuleEndState.UntilAmount -> {
                fragmentAutoPayEditBinding.fields.ruleField.setText(getString(
                    R.string.until_amount_transferred,
                    FormatUtils.formatMoney(ruleType.amount)
                ))
                fragmentAutoPayEditBinding.fields.amountField.visibility = View.GONE
                fragmentAutoPayEditBinding.fields.dateField.visibility = View.GONE
                // These listeners feed the view model's amount validation, whose errors reach the
                // field through the amountError observer.
                fragmentAutoPayEditBinding.fields.amountField.apply {
                    setText(FormatUtils.formatMoney(ruleType.amount))
                    setTextChangeListener {
                        autoPayEditViewModel.onEndAmountChanged(it)
                    }
                    setFocusChangeListener {
                        autoPayEditViewModel.onEndAmountFocusChanged(it)
                    }
                }

            }
            is RuleEndState.UntilDate -> {
                fragmentAutoPayEditBinding.fields.ruleField.setText(
                    getString(R.string.ending) + formatDate(ruleType.date)
                )
                fragmentAutoPayEditBinding.fields.dateField.visibility = View.GONE
                fragmentAutoPayEditBinding.fields.amountField.visibility = View.GONE
            }
            else -> {}
        }


    }

    /**
     * Uses grouping and exactly two decimals with an explicit dollar prefix, so 1234.5 becomes
     * "$1,234.50" and -3 becomes "-$3.00"; null gives "$0.00".
     */
    private fun formatCurrency(value: Money?): String =
        if (value != null) {
            val df = DecimalFormat("###,##0.00")
            df.negativePrefix = "-\$"
            df.negativeSuffix = ""
            df.positivePrefix = "\$"
            df.positiveSuffix = ""
            df.format(value)
        } else {
            "\$0.00"
        }

    // Rule dates are shown in Pacific time.
    private fun formatDate(date: Date?): String =
        if (date != null) {
            // Converting through a zoned Calendar can shift an instant near midnight UTC to the
            // previous day.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles"))
            calendar.time = date
            // Produces the abbreviated weekday and month, the day number and a four-digit year; a
            // null date gives "".
            FormatUtils.formatCalendar(calendar, "E MMM d, yyyy")
        } else {
            ""
        }
}
