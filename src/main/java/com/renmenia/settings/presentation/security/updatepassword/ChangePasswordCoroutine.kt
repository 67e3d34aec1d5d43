/*
 * Runs the password change use case on that use case's own dispatcher, suspending the caller until
 * execute returns its result.
 */
package com.renmenia.settings.presentation.security.updatepassword

import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordRequest
import kotlinx.coroutines.withContext

suspend fun PasswordUpdateViewModel.changePasswordCoroutine(
    request: ChangePasswordRequest
) = withContext(changePasswordUseCase.dispatcher) {
    changePasswordUseCase.execute(request)
}
