/*
 * Removes the trusted device named by deviceId. It runs DeleteTrustedDevicesCoroutine through the
 * view model's launchWithLiveData and sends the resulting UiState to _deviceRemoval.
 */
package com.renmenia.settings.presentation.security

class RemoveDeviceAction(private val fragment: SecuritySettingsFragment, private val deviceId: String) :
    () -> Unit {
    override fun invoke() {
        // _deviceRemoval is public on the view model, which lets this class pass it as the target
        // directly.
        fragment.viewModel.launchWithLiveData(
            {
                DeleteTrustedDevicesCoroutine(fragment.viewModel, deviceId)()
            },
            fragment.viewModel._deviceRemoval
        )
    }
}
