package api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import qf.launchApiCall as launchOn

/** How the page of the running gateway call shows its wait ([LoadingState]); HIDE once it ended. */
class ApiProgress {
    private val source = MutableLiveData(LoadingState.NONE)
    val state: LiveData<LoadingState> get() = source

    fun update(state: LoadingState) {
        source.value = state
    }

    /** Whether a call shown with a spinner or a dialog is running. */
    val isShowing: Boolean
        get() = source.value == LoadingState.SHOW_LOADING || source.value == LoadingState.SHOW_PROCESSING
}

val apiProgress = ApiProgress()

/** Makes the gateway call [request] in [viewModel]'s scope, shown with [progress] until it answers. */
fun <T : GatewayResponse> launchApiCall(
    viewModel: ViewModel,
    status: MutableLiveData<APICallStatus>,
    request: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (T) -> Unit,
    progress: LoadingState
) {
    apiProgress.update(progress)
    viewModel.launchOn(status, {
        try {
            request()
        } catch (e: kotlinx.coroutines.CancellationException) {
            apiProgress.update(LoadingState.HIDE)
            throw e
        }
    }, {
        apiProgress.update(LoadingState.HIDE)
        onSuccess(it)
    }, {
        apiProgress.update(LoadingState.HIDE)
        onError(it)
    }, progress)
}

/**
 * Runs [call] (in the caller's coroutine), shown with [progress]: its result goes to [onSuccess],
 * a failure (the call threw) to [onError]; [onProgress] hears each change of the wait.
 */
suspend fun <T> runApiCall(
    call: suspend () -> T,
    onSuccess: (T) -> Unit,
    onProgress: ((LoadingState) -> Unit)?,
    onError: (Throwable) -> Unit,
    progress: LoadingState
) {
    apiProgress.update(progress)
    onProgress?.invoke(progress)
    val result = try {
        Result.success(call())
    } catch (e: kotlinx.coroutines.CancellationException) {
        apiProgress.update(LoadingState.HIDE)
        onProgress?.invoke(LoadingState.HIDE)
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
    apiProgress.update(LoadingState.HIDE)
    onProgress?.invoke(LoadingState.HIDE)
    result.fold(onSuccess, onError)
}
