/*
 * Sends GoalEvent.DeleteGoal into the producer scope on each cancel button tap, and keeps the
 * listener until the channel closes and SkipClickListenerReset clears it.
 */
package com.renmenia.vault.presentation.goal

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SkipIntentFlowCollector(private val fragment: VaultAddOrEditGoalFragment) {
    suspend operator fun invoke(
        producerScope: ProducerScope<GoalEvent>,
    ) {
        fragment.binding.cancelButton.setOnClickListener { view ->
            producerScope.trySend(GoalEvent.DeleteGoal)
        }
        producerScope.awaitClose(SkipClickListenerReset(fragment))
    }

}
