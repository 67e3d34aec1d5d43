/*
 * After a device is removed, reloads the trusted-device list, so the refreshed result arrives
 * through the view model's _trustedDevices.
 */
package com.renmenia.settings.presentation.security

class DeviceRemovalSuccessHandler(private val fragment: SecuritySettingsFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.viewModel.loadTrustedDevices()
    }
}
