package com.aldania.core.features.autopay

import java.util.Date
import money.Money
import rules.RecurrenceFrequency

/** What a rule pays, from [startDate]: on a schedule, on purchases, or from direct deposits. */
sealed class RulePayState(val startDate: Date?) {
    class Schedule(startDate: Date?, val frequency: RecurrenceFrequency) : RulePayState(startDate)
    class Purchase(startDate: Date?, val purchaseTypes: List<PurchaseType>?) : RulePayState(startDate) {
        class PurchaseType(val name: String, val selected: Boolean)
    }
    class DirectDeposit(startDate: Date?, val percent: Int?, val minimumAmount: Money?) : RulePayState(startDate)
}

/** Whether a scheduled rule repeats. */
sealed class RuleTriggerState {
    object Recurring : RuleTriggerState()
    object NonRecurring : RuleTriggerState()
}

/** When a rule stops: never, on [UntilDate.date], or once [UntilAmount.amount] has moved. */
sealed class RuleEndState {
    object UntilEnd : RuleEndState()
    class UntilDate(val date: Date?) : RuleEndState()
    class UntilAmount(val amount: Money?) : RuleEndState()
}
