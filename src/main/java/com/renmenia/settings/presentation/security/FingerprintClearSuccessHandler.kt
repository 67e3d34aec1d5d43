/*
 * Finishes a successful fingerprint clear on the fragment side by hiding progress, turning the
 * biometric setting off and overwriting the stored finger_print_login_data entry.
 */
package com.renmenia.settings.presentation.security

class FingerprintClearSuccessHandler(private val fragment: SecuritySettingsFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.hideProgress()
        fragment.setBiometricEnabled(false)
        fragment.viewModel.sharedStorage.write(
            "finger_print_login_data",
            ""
        )
    }
}
