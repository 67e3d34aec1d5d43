/*
 * Carries the repository that deleteTokenCoroutine reaches through this holder, plus a dispatcher.
 */
package com.renmenia.userauthvalidation.usecase

import com.renmenia.commonapi.domain.repository.AuthRepository
import kotlinx.coroutines.CoroutineDispatcher

class DeleteTokenUseCase(
    val authRepository: AuthRepository,
    val dispatcher: CoroutineDispatcher
) {
}
