package com.renmenia.vault.presentation.goal

import com.renmenia.vault.logic.AddOrEditGoalViewModel

/**
 * Forwards every intent unchanged to the view model's handleIntents.
 */
class IntentHandlerReference(private val receiver: AddOrEditGoalViewModel) {
    operator fun invoke(intent: VaultAddOrEditGoalIntent) {
        receiver.handleIntents(intent)
    }
}
