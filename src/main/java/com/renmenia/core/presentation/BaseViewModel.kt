/*
 * Runs suspend blocks that return ApiResult in viewModelScope, and reports analytics through a
 * tracker that Koin injects. launchTransformed and launchWithLiveData both delegate to
 * launchCoroutine. launchCoroutine calls onStart, then the block, then onSuccess or onError, then
 * onEnd, all inside launch, whose CoroutineExceptionHandler sends thrown exceptions to the same
 * onError. The LiveData variants turn these steps into Loading, Success and Error UiStates.
 * launchCoroutine's default onError is handleError, which does nothing unless a subclass overrides
 * it.
 */
package com.renmenia.core.presentation

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.analytics.CommonEvent
import com.renmenia.core.analytics.EventResultUpdater
import com.renmenia.core.analytics.NamedEvent
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.di.KoinHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), KoinComponent {

    /**
     * Koin lookups resolve here, and inject is lazy. A missing KoinHolder.koin therefore surfaces
     * as UnsupportedOperationException on the first use of analytics, not when the ViewModel is
     * built.
     */
    override fun getKoin(): Koin = (KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized"))

    // Errors are ignored unless a caller supplies its own handler.
    open fun handleError(error: Throwable) {
    }

    val analytics: AnalyticsTracker by inject<AnalyticsTracker>()

    fun trackPageView(pageName: String) {
        // Empty names are dropped without reaching the tracker.
        if (pageName.isNotEmpty()) {
            analytics.reportPageView(pageName)
        }
    }

    fun trackEvent(event: NamedEvent) {
        analytics.trackEvent(event)
    }

    /** An event under a category, the category going out as the event's type (as logEvent's prefix does). */
    fun trackEvent(category: String, eventName: String) {
        analytics.trackEvent(eventName, category)
    }

    fun logEvent(eventName: String, prefix: String? = null, eventValue: String? = null, objectId: String? = null) {
        analytics.trackEvent(eventName, prefix, eventValue, objectId)
    }

    fun <T> trackResult(event: CommonEvent, resultResponse: ApiResult<T>) {
        // handleApiResult runs first, so whatever it records on this event through the updater is
        // in place when trackEvent sends it.
        analytics.handleApiResult(resultResponse, EventResultUpdater(event))
        analytics.trackEvent(event)
    }

    /**
     * onComplete follows onSuccess or onError on both paths. A Success carrying null data posts
     * nothing after Loading and calls neither callback.
     */
    fun <T : Any, R : Any> launchTransformed(
        block: suspend CoroutineScope.() -> ApiResult<T>,
        liveData: MutableLiveData<UiState<R>>,
        onComplete: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        transform: (T) -> R
    ) = launchCoroutine(
        block,
        onSuccess = { response ->
            liveData.postValue(UiState.SuccessState(transform.invoke(response)))
            onSuccess?.invoke()
            onComplete?.invoke()
        },
        onError = { error ->
            liveData.postValue(UiState.ErrorState(error))
            onError?.invoke(error)
            onComplete?.invoke()
        },
        onStart = {
            liveData.postValue(UiState.LoadingState)
        }
    )

    /**
     * Errors that are not ApiException are wrapped before going to resultCallback. The inner casts
     * yield null, the code becomes the string "null", toIntOrNull fails, and the code ends up 0.
     * With postOnMain false, no Loading state is posted.
     */
    fun <T : Any> launchWithLiveData(
        block: suspend CoroutineScope.() -> ApiResult<T>,
        liveData: MutableLiveData<UiState<T>>,
        postOnMain: Boolean = true,
        onSuccess: ((T) -> Unit)? = null,
        resultCallback: ((ApiResult<T>) -> Unit)? = null,
        onError: ((UiState.ErrorState) -> Unit)? = null
    ) = launchCoroutine(
        block,
        onSuccess = { response ->
            liveData.postValue(UiState.SuccessState(response))
            onSuccess?.invoke(response)
            resultCallback?.invoke(ApiResult.Success(response))
        },
        onError = { error ->
            liveData.postValue(UiState.ErrorState(error))
            onError?.invoke(UiState.ErrorState(error))
            val err = if (error is ApiException) error
            else ApiException(
                "",
                ((error as? ApiException)?.errors?.firstOrNull()?.code.orEmpty()
                    .ifEmpty { (error as? ApiException)?.code.toString() }).toIntOrNull() ?: 0
            )
            resultCallback?.invoke(ApiResult.Failure(err))
        },
        onStart = {
            if (postOnMain) {
                // Setting value directly on the main thread makes Loading visible before the block
                // starts; off the main thread, postValue is needed.
                if(Looper.getMainLooper().isCurrentThread)
                    liveData.value = UiState.LoadingState
                else
                    liveData.postValue(UiState.LoadingState)
            }
        }
    )

    /**
     * onEnd runs only when the block returns normally. If the block throws, control jumps to the
     * exception handler and onEnd is skipped.
     */
    fun <T> launchCoroutine(
        block: suspend CoroutineScope.() -> ApiResult<T>,
        onSuccess: (data: T) -> Unit,
        onError: (error: Throwable) -> Unit = ::handleError,
        onStart: () -> Unit = {},
        onEnd: () -> Unit = {},
    ): Job = launch(onError) {
        onStart()
        val result = block()
        if (result is ApiResult.Success) {
            result.data?.let { onSuccess(it) }
        } else if (result is ApiResult.Failure) {
            onError(result.error)
        }
        onEnd()
    }

    /**
     * CancellationException never reaches a CoroutineExceptionHandler, so cancelling
     * viewModelScope does not call onError.
     */
    fun launch(
        onError: (error: Throwable) -> Unit,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = viewModelScope.launch(CoroutineExceptionHandler { _, exception -> onError(exception) }) {
        block()
    }
}
