/*
 * Turns taps on the binding's label text into NavigateToCalendar events, each carrying the amount
 * field's current text.
 */
package com.renmenia.vault.presentation.goal

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class CalendarClickFlowCollector(private val fragment: VaultAddOrEditGoalFragment) {
    suspend operator fun invoke(
        producerScope: ProducerScope<GoalEvent>,
    ) {
        fragment.binding.labelText.setOnClickListener { view ->
            producerScope.trySend(GoalEvent.NavigateToCalendar(fragment.binding.amountField.text?.toString().orEmpty()))
        }
        // Suspends until the channel closes, then CalendarClickListenerReset removes the tap
        // listener.
        producerScope.awaitClose(CalendarClickListenerReset(fragment))
    }
}
