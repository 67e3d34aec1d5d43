/*
 * Turns the calendar dialog's fragment result into GoalEvent.SelectGoalDate events. A result
 * listener on the child fragment manager, tied to the view lifecycle owner, hands each bundle to
 * emitCalendarResult. awaitClose removes the listener through CalendarResultListenerRemover when
 * the channel closes.
 */
package com.renmenia.vault.presentation.goal

import android.os.Bundle
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.Date

class CalendarIntentFlowCollector(private val fragment: VaultAddOrEditGoalFragment) {
    suspend operator fun invoke(
        producerScope: ProducerScope<GoalEvent>,
    ) {
        fragment.childFragmentManager.setFragmentResultListener(
            "vault_calendar_dialog_action_result",
            fragment.viewLifecycleOwner,
        ) { requestKey: String, bundle: Bundle ->
            emitCalendarResult(producerScope, requestKey, bundle)
        }
        producerScope.awaitClose(CalendarResultListenerRemover(fragment))
    }

    private fun emitCalendarResult(
        producerScope: ProducerScope<GoalEvent>,
        requestKey: String,
        bundle: Bundle,
    ) {
        // Only the registered key is acted on. A bundle holding both keys sends the selected date
        // first and then a null date.
        if (requestKey == "vault_calendar_dialog_action_result") {
            if (bundle.containsKey("vault_calendar_dialog_action_select_date_str")) {
                // A stored value that is not a Date casts to null, so it sends the same event as
                // clearing.
                val selectDate =
                    bundle.getSerializable("vault_calendar_dialog_action_select_date_str") as? Date
                producerScope.trySend(GoalEvent.SelectGoalDate(selectDate))
            }

            if (bundle.containsKey("vault_calendar_dialog_action_clear_date_str")) {
                producerScope.trySend(GoalEvent.SelectGoalDate(null))
            }
        }
    }
}
