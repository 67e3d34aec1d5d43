/*
 * Backs the edit rule page. Setting ruleIdData makes rule load the active rules and show the one
 * with that id; each change to newEndState then marks the page unsaved, checks the new end and
 * enables the save button only when no error is left. Actions.dispatch sends an update, and on
 * success clears the unsaved mark and fires ruleUpdated, else sets rootError.
 */
package com.aldania.core.features.autopay

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.automoneymovement.AutoMoneyMovementConnection
import com.aldania.networkcorelib.connections.automoneymovement.data.AddRuleRequest
import com.aldania.networkcorelib.connections.automoneymovement.data.AmmRule
import common.ContextProvider
import formatting.parseAmount
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import money.Money
import rules.RecurrenceFrequency
import rules.UpdateRuleAction

/** The edit rule page: the rule [ruleIdData] names, a new end or payee, their checks and the save; an end amount must be over [minimumEndAmount]. */
class AutoPayEditViewModel(private val minimumEndAmount: Int) : ViewModel() {
    val ruleIdData = MutableLiveData<String?>()
    val rule = MediatorLiveData<RuleDisplayState>()
    val dateError = MutableLiveData<String?>()
    val amountError = MutableLiveData<String?>()
    val rootError = MutableLiveData<String?>()
    val newPayeeAccountDetail = MutableLiveData<String>()
    val newEndState = MutableLiveData<RuleEndState>()
    val saveButtonEnabled = MediatorLiveData<Boolean>()
    /** False while the page holds a change not yet saved. */
    val saveActionEnabled = MutableLiveData(true)
    val ruleUpdated = MutableLiveData<Unit>()
    val actions = Actions()
    private var endAmountText = ""

    init {
        // MediatorLiveData only follows its sources while it is observed, so the rule loads once
        // the page observes rule and an id is set; the end checks below likewise run only while
        // saveButtonEnabled is observed.
        rule.addSource(ruleIdData) { id -> load(id) }
        saveButtonEnabled.addSource(newEndState) { end ->
            saveActionEnabled.value = false
            dateError.value = if (end is RuleEndState.UntilDate && end.date == null) text(R.string.auto_pay_end_date_required) else null
            // The amount must be strictly over the minimum: with minimumEndAmount 10, an end of 10
            // is refused and 10.01 passes, and a missing amount counts as zero. An open end clears
            // both errors.
            amountError.value = if (end is RuleEndState.UntilAmount && (end.amount?.value ?: BigDecimal.ZERO) <= BigDecimal(minimumEndAmount)) text(R.string.auto_pay_end_amount_invalid) else null
            saveButtonEnabled.value = dateError.value == null && amountError.value == null
        }
    }

    fun onEndAmountChanged(amount: String) {
        endAmountText = amount
        newEndState.value = RuleEndState.UntilAmount(Money(parseAmount(amount)))
    }

    fun onEndAmountFocusChanged(hasFocus: Boolean) {
        // Losing focus on a blank amount sets the error without touching saveButtonEnabled.
        if (!hasFocus && endAmountText.isBlank()) amountError.value = text(R.string.auto_pay_end_amount_invalid)
    }

    private fun load(id: String?) {
        viewModelScope.launch {
            val response = AutoMoneyMovementConnection().getActiveRules()
            val found = response?.rules?.find { it.ruleid?.toString() == id }
            if (found != null) rule.value = display(found)
            else rootError.value = response?.errors?.firstOrNull()?.message ?: text(R.string.auto_pay_rule_not_found)
        }
    }

    private fun display(r: AmmRule): RuleDisplayState {
        val format = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        // A start date that does not parse as MM/dd/yyyy becomes null rather than failing the
        // load.
        val start = r.startdate?.let { runCatching { format.parse(it) }.getOrNull() }
        val frequency = when (r.rulefrequency) {
            AddRuleRequest.RuleFrequency.Weekly.name -> RecurrenceFrequency.WEEKLY
            AddRuleRequest.RuleFrequency.Monthly.name -> RecurrenceFrequency.MONTHLY
            else -> RecurrenceFrequency.ONCE
        }
        val payState = when (r.ruletype) {
            // Each category becomes its own entry; a null or empty category list becomes one all
            // purchases entry marked true.
            AddRuleRequest.RuleType.Purchase.name -> RulePayState.Purchase(start,
                r.category?.takeIf { it.isNotEmpty() }?.map { RulePayState.Purchase.PurchaseType(text(R.string.auto_pay_purchase_category, it), false) }
                    ?: listOf(RulePayState.Purchase.PurchaseType(text(R.string.auto_pay_all_purchases), true)))
            AddRuleRequest.RuleType.ACHIn.name -> RulePayState.DirectDeposit(start, r.transferpercentage?.toInt() ?: 0, r.qualifyamount?.let(::Money))
            else -> RulePayState.Schedule(start, frequency)
        }
        val cap = r.maxcapamount
        // A non-empty end date wins over a cap; a cap of zero or less, or none, gives an open end.
        // For example an empty enddate with a cap of 50 gives UntilAmount of 50.
        val end = when {
            !r.enddate.isNullOrEmpty() -> RuleEndState.UntilDate(runCatching { format.parse(r.enddate!!) }.getOrNull())
            cap != null && cap > BigDecimal.ZERO -> RuleEndState.UntilAmount(Money(cap))
            else -> RuleEndState.UntilEnd
        }
        val trigger = if (frequency == RecurrenceFrequency.ONCE) RuleTriggerState.NonRecurring else RuleTriggerState.Recurring
        // The payee is the target account, or the target purse when the rule has no account.
        return RuleDisplayState(r.targetaccountid ?: r.targetpurseid, r.fixedtransferamount?.let(::Money), payState, trigger, end, r.rulepriority)
    }

    /**
     * Gives an empty string when no application is available, so the checks still run without a
     * context.
     */
    private fun text(res: Int, vararg args: Any): String = ContextProvider.application?.getString(res, *args) ?: ""

    /** Carries out the page's actions on the rule. */
    inner class Actions {
        fun dispatch(action: UpdateRuleAction) {
            viewModelScope.launch {
                val response = AutoMoneyMovementConnection().postUpdateRule(action.ruleId, action.request)
                if (response?.isResponseSuccessful == true) {
                    // Success clears the unsaved mark that any end change set.
                    saveActionEnabled.value = true
                    ruleUpdated.value = Unit
                } else {
                    rootError.value = response?.errors?.firstOrNull()?.message ?: text(R.string.generic_error_msg)
                }
            }
        }
    }
}
