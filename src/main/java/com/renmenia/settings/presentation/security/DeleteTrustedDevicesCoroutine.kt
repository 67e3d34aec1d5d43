/*
 * Suspending callable that deletes the device with the given id through the view model's trusted
 * devices use case.
 */
package com.renmenia.settings.presentation.security

import kotlinx.coroutines.withContext

class DeleteTrustedDevicesCoroutine(private val viewModel: SecuritySettingsViewModel, private val deviceID: String) {
    suspend operator fun invoke() =
        with(viewModel.trustedDevicesUseCase) {
            deleteTrustedDevice(deviceID)
        }
}
