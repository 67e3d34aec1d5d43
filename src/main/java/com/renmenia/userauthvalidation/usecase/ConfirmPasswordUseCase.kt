/*
 * Holds the repository and dispatcher that ConfirmPasswordViewModel reads directly for its call.
 */
package com.renmenia.userauthvalidation.usecase

import com.renmenia.commonapi.domain.repository.AuthRepository
import kotlinx.coroutines.CoroutineDispatcher

class ConfirmPasswordUseCase(
    val authRepository: AuthRepository,
    val dispatcher: CoroutineDispatcher
) {
}
