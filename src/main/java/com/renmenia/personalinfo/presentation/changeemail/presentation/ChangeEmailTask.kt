/*
 * Runs the change-email use case with the given email on the use case's own dispatcher and
 * suspends the caller until the use case returns.
 */
package com.renmenia.personalinfo.presentation.changeemail.presentation

import com.renmenia.personalinfo.domain.invoke
import kotlinx.coroutines.withContext

class ChangeEmailTask(
    private val owner: ChangeEmailViewModel,
    private val email: String
) {
    suspend fun run() = withContext(owner.changeEmailUseCase.dispatcher) {
        owner.changeEmailUseCase(email)
    }
}
