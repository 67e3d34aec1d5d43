/*
 * Base view model that runs an ID verification submission in viewModelScope and publishes loading,
 * success or error states through a single-live-event. Subclasses supply submit and may override
 * onSuccess and onError as reporting hooks. Loading posts first, then success followed by
 * onSuccess, or onError followed by the error state.
 */
package com.renmenia.verification.idv.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.model.verification.response.VerificationResponse
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class IdvCommonViewModel<T : Any> : BaseViewModel() {

    val mutableResult = SingleLiveEvent<UiState<VerificationResponse>>()
    /**
     * result refers to the same object as mutableResult, not a read-only view, so observers can
     * post to it too.
     */
    val result = mutableResult

    abstract suspend fun submit(param: T): ApiResult<VerificationResponse>

    open fun onSuccess() {}

    open fun onError(error: UiState.ErrorState) {}

    fun submitIdVerification(param: T) {
        // Throwables other than ApiException escape the try and reach this handler, which posts an
        // ErrorState without calling onError.
        viewModelScope.launch(IdvExceptionHandler()) {
            mutableResult.postValue(UiState.LoadingState)

            try {
                val response = submit(param).getOrThrow()
                mutableResult.postValue(UiState.SuccessState(response))
                onSuccess()
            } catch (exception: ApiException) {
                val errorResult = UiState.ErrorState(exception)
                // onError runs before the error state is posted, so subclass reporting happens
                // first.
                onError(errorResult)
                mutableResult.postValue(errorResult)
            }
        }
    }

    internal inner class IdvExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableResult.postValue(UiState.ErrorState(exception))
        }
    }
}
