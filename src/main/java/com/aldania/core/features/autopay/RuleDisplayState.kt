package com.aldania.core.features.autopay

import java.math.BigDecimal
import java.util.Date
import money.Money

/** How an auto-pay rule shows on its edit page. */
class RuleDisplayState(
    val payeeId: String?,
    val amount: Money?,
    val payState: RulePayState?,
    val triggerState: com.aldania.core.features.autopay.RuleTriggerState?,
    val endState: RuleEndState?,
    val maxOccurrence: Int?
) {
    fun startDate(): Date? = payState?.startDate

    /** The add page's trigger; [Idle] until the rule form picks it, from [Idle.startDate]. */
    sealed class RuleTriggerState {
        class Idle(val startDate: Date?) : RuleTriggerState()
    }

    /** A rule as the summary's list shows it: what sets it off and what it moves. */
    class Overview(val triggerState: TriggerState, val payState: PayState)

    sealed class TriggerState {
        class Scheduled(val frequency: String?) : TriggerState()
        class Conditional(val ruleType: String?) : TriggerState()
    }

    sealed class PayState {
        class FixedAmount(val amount: BigDecimal) : PayState()
        class Percentage(val percent: BigDecimal) : PayState()
        object FullBalance : PayState()
    }
}
