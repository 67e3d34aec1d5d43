/*
 * Completes biometric log-in setup after a token request succeeds: it hides progress, saves the
 * returned login token through the biometric manager and turns the biometric setting on.
 */
package com.renmenia.settings.presentation.security

import com.renmenia.commonapi.domain.model.auth.response.SecureTokenResponse

class SecureTokenSuccessHandler(private val fragment: SecuritySettingsFragment) : (SecureTokenResponse) -> Unit {
    override fun invoke(response: SecureTokenResponse) {
        fragment.hideProgress()
        // A null loginToken skips the save, but the setting below is still switched on.
        response.loginToken?.let {
            fragment.viewModel.biometricManager.saveSecureToken(it)
        }
        fragment.setBiometricEnabled(true)
    }
}
