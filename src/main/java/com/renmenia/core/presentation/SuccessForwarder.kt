/*
 * Maps a successful result, posts it as a success state, then runs the optional success callback
 * and finally the completion callback; neither callback receives the result.
 */
package com.renmenia.core.presentation

import androidx.lifecycle.MutableLiveData

/**
 * A forwarder that is able to handle Success callbacks
 */
class SuccessForwarder(
    private val liveData: MutableLiveData<UiState<Any>>,
    private val mapper: (Any) -> Any,
    private val onSuccess: (() -> Unit)?,
    private val onComplete: (() -> Unit)?,
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        liveData.postValue(UiState.Success(mapper(result)))
        onSuccess?.invoke()
        onComplete?.invoke()
    }
}
