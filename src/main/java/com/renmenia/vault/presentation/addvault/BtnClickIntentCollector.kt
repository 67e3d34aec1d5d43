/*
 * Turns taps on the fragment's action button into VaultAddEvent values sent into a producer scope,
 * and clears the click listener once that scope closes.
 */
package com.renmenia.vault.presentation.addvault

import android.view.View
import kotlinx.coroutines.channels.awaitClose

class BtnClickIntentCollector(private val fragment: VaultAddOrEditVaultFragment) {
    suspend fun collect(scope: kotlinx.coroutines.channels.ProducerScope<VaultAddEvent>) {
        fragment.binding.actionButton.setOnClickListener { onButtonClick(scope, it) }
        scope.awaitClose { fragment.binding.actionButton.setOnClickListener(null) }
    }

    private fun onButtonClick(scope: kotlinx.coroutines.channels.ProducerScope<VaultAddEvent>, view: View) {
        // Each tap sends Idle; trySend does not suspend, and its result is ignored.
        scope.trySend(VaultAddEvent.Idle)
    }
}
