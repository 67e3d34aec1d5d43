package com.renmenia.core.presentation

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * when working on the Main thread, avoid using postValue, because it uses
 * a would-be asynchronous Handler to set the post, the value will not be
 * immediately accesible on the same thread.
 */
 class LoadingPoster(
    private val liveData: MutableLiveData<UiState<Any>>,
) : () -> Unit {
    override fun invoke() {
        // setValue is only allowed on the main thread, where LoadingState becomes readable at
        // once; elsewhere postValue defers it.
        if(Looper.getMainLooper().isCurrentThread)
            liveData.value = UiState.LoadingState
        else
            liveData.postValue(UiState.LoadingState)
    }
}
