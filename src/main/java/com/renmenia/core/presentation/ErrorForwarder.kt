/*
 * Posts a failure result as an error state, then runs the optional error and completion callbacks.
 */
package com.renmenia.core.presentation

import androidx.lifecycle.MutableLiveData

class ErrorForwarder(
    private val liveData: MutableLiveData<UiState<Any>>,
    private val onError: ((UiState.Error) -> Unit)?,
    private val onComplete: (() -> Unit)?,
    ) : (Any) -> Unit {

        override fun invoke(result: Any) {
            // Any result that is not a Throwable makes this cast throw before anything is posted.
            val error = result as Throwable
            liveData.postValue(UiState.Error(error))
            onError?.invoke(UiState.Error(error))
            onComplete?.invoke()
        }
}
