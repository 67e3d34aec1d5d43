/*
 * Wraps the view model so event producers can call it like a function; each GoalEvent is forwarded
 * to handleIntents.
 */
package com.renmenia.vault.presentation.goal

import com.renmenia.vault.logic.VaultAddOrEditGoalViewModel

class IntentHandlerReference(private val receiver: VaultAddOrEditGoalViewModel) {
    operator fun invoke(intent: GoalEvent) {
        receiver.handleIntents(intent)
    }
}
