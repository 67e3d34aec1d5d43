/*
 * Sends each device-removal UiState to the fragment's handleUiState, along with a
 * DeviceRemovalErrorHandler and a DeviceRemovalSuccessHandler built for the same fragment.
 */
package com.renmenia.settings.presentation.security

import com.renmenia.core.presentation.UiState

class DeviceRemovalObserver(private val fragment: SecuritySettingsFragment) :
    (UiState<Unit>) -> Unit {
    override fun invoke(state: UiState<Unit>) {
        // New handler objects are built for every emitted state, but they hold only the fragment,
        // so nothing is carried from one call to the next.
        fragment.handleUiState(
            state,
            onErrorState = DeviceRemovalErrorHandler(fragment),
            onSuccess = DeviceRemovalSuccessHandler(fragment)
        )
    }
}
