/*
 * Invokes the view model's biometric login token use case and returns its result.
 */
package com.renmenia.settings.presentation.security.updatepassword

internal suspend fun PasswordUpdateViewModel.secureTokenCoroutine() =
    biometricLoginTokenUseCase()
