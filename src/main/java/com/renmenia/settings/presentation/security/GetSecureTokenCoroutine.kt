/*
 * Wraps the view model's biometric login token use case as a suspend call and returns whatever
 * that use case returns.
 */
package com.renmenia.settings.presentation.security

class GetSecureTokenCoroutine(private val viewModel: SecuritySettingsViewModel) {
    suspend operator fun invoke() =
        viewModel.biometricLoginTokenUseCase()
}
