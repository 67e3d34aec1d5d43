/*
 * Forwards a delete request to the use case's repository without switching to its dispatcher.
 */
package com.renmenia.userauthvalidation.usecase

import com.renmenia.commonapi.domain.model.auth.request.DeleteSecureTokenRequest

suspend fun DeleteTokenUseCase.deleteTokenCoroutine(request: DeleteSecureTokenRequest) =
    authRepository.deleteSecureToken(request)
