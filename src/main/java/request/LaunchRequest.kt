package request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** Whether the page shows its busy state while a request runs. */
enum class LoadingMode { NONE, SHOW_LOADING }

/** A view model that tells its page when a request keeps it busy. */
interface LoadingHost {
    val loading: MutableLiveData<Boolean>
}

/**
 * Runs the gateway call [block] in the view model's scope. An accepted answer is posted to
 * [target]; a refused one, or a call that throws, gives its message to [onError]. With
 * [LoadingMode.SHOW_LOADING] a [LoadingHost] view model is busy for the length of the call.
 */
fun <T : GatewayResponse> ViewModel.launchRequest(
    target: MutableLiveData<T>,
    block: suspend () -> T,
    onError: (String) -> Unit,
    loadingMode: LoadingMode = LoadingMode.NONE
) {
    val busy = (this as? LoadingHost)?.loading?.takeIf { loadingMode == LoadingMode.SHOW_LOADING }
    busy?.value = true
    viewModelScope.launch {
        try {
            val response = block()
            if (response.isResponseSuccessful) {
                target.value = response
            } else {
                val error = response.errors?.firstOrNull()
                onError(error?.message ?: error?.description ?: "")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(e.message ?: "")
        } finally {
            busy?.value = false
        }
    }
}

/**
 * Runs the gateway call [block] in the view model's scope: an accepted answer goes to [onSuccess]
 * and then to [target]; a refused one, or a call that throws, leaves both as they were.
 */
@JvmName("launchRequestWithResult")
fun <T : GatewayResponse> ViewModel.launchRequest(
    target: MutableLiveData<T>,
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    loadingState: LoadingMode
) {
    val busy = (this as? LoadingHost)?.loading?.takeIf { loadingState == LoadingMode.SHOW_LOADING }
    busy?.value = true
    viewModelScope.launch {
        try {
            val response = block()
            if (response.isResponseSuccessful) {
                onSuccess(response)
                target.value = response
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            android.util.Log.w("launchRequest", "request failed", e)
        } finally {
            busy?.value = false
        }
    }
}
