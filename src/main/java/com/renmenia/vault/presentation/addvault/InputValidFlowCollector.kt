/*
 * Bridges the form field's observable valid state into VaultAddEvent values. A property callback
 * stays registered for as long as the producer scope is open.
 */
package com.renmenia.vault.presentation.addvault

import androidx.databinding.Observable
import kotlinx.coroutines.channels.awaitClose

class InputValidFlowCollector(private val fragment: VaultAddOrEditVaultFragment) {
    suspend fun collect(scope: kotlinx.coroutines.channels.ProducerScope<VaultAddEvent>) {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The value is re-read from validState on each change, not taken from sender or
                // propertyId.
                val isInputValid = fragment.binding.formField.validState.get()
                scope.trySend(VaultAddEvent.InputVerifyRuleResultChange(isInputValid))
            }
        }
        fragment.binding.formField.validState.addOnPropertyChangedCallback(callback)
        scope.awaitClose { fragment.binding.formField.validState.removeOnPropertyChangedCallback(callback) }
    }
}
