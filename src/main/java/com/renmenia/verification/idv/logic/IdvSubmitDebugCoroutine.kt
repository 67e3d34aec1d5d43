package com.renmenia.verification.idv.logic

import com.renmenia.commonapi.domain.model.verification.request.SubmitIDVerificationRequest
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.presentation.UiState

/**
 * Debug variant of the ID verification submission: calls the repository's
 * submitVerification directly and posts the result like [IdvCommonViewModel.submitIdVerification].
 */
suspend fun IdvViewModel.submitIdVerificationDebug(req: SubmitIDVerificationRequest) {
    // This runs in the caller's coroutine without IdvExceptionHandler, so failures other than
    // ApiException propagate to the caller.
    mutableResult.postValue(UiState.LoadingState)

    try {
        val response = verificationRepository.submitVerification(req).getOrThrow()
        mutableResult.postValue(UiState.SuccessState(response))
        onSuccess()
    } catch (exception: ApiException) {
        val errorResult = UiState.ErrorState(exception)
        onError(errorResult)
        mutableResult.postValue(errorResult)
    }

}
