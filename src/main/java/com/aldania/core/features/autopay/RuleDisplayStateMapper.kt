/*
 * Turns a gateway rule into the summary list's trigger and pay states. A trigger or pay passed in
 * is used as given, in place of what the rule says.
 */
package com.aldania.core.features.autopay

import com.aldania.networkcorelib.connections.automoneymovement.data.AddRuleRequest
import com.aldania.networkcorelib.connections.automoneymovement.data.AmmRule
import java.math.BigDecimal

/** A gateway rule as its pages show it; a [trigger] or [pay] given wins over what the rule says. */
object RuleDisplayStateMapper {
    fun map(rule: AmmRule, trigger: RuleDisplayState.TriggerState?, pay: RuleDisplayState.PayState?): RuleDisplayState.Overview {
        // DateDriven rules show as Scheduled with their frequency; every other rule type shows as
        // Conditional.
        val triggerState = trigger ?: if (rule.ruletype == AddRuleRequest.RuleType.DateDriven.name) {
            RuleDisplayState.TriggerState.Scheduled(rule.rulefrequency)
        } else {
            RuleDisplayState.TriggerState.Conditional(rule.ruletype)
        }
        val fixed = rule.fixedtransferamount
        val percent = rule.transferpercentage
        // A fixed amount above zero wins over a percentage. For example, fixed 0 and percent 10
        // gives Percentage(10), and both null or zero gives FullBalance.
        val payState = pay ?: when {
            fixed != null && fixed > BigDecimal.ZERO -> RuleDisplayState.PayState.FixedAmount(fixed)
            percent != null && percent > BigDecimal.ZERO -> RuleDisplayState.PayState.Percentage(percent)
            else -> RuleDisplayState.PayState.FullBalance
        }
        return RuleDisplayState.Overview(triggerState, payState)
    }
}
