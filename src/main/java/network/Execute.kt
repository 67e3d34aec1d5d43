package network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/**
 * Makes the gateway call [request] (on the view model) in its scope: a successful answer goes to
 * [onSuccess], a refused one to [onError]; then [status] hears whether it succeeded.
 */
fun <VM : ViewModel, T : GatewayResponse> VM.execute(
    status: MutableLiveData<APICallStatus>,
    request: suspend VM.() -> T,
    onSuccess: (T) -> Unit,
    onError: (GatewayResponse) -> Unit
) {
    viewModelScope.launch {
        val response = request()
        if (response.isResponseSuccessful) onSuccess(response) else onError(response)
        status.value = APICallStatus(response.isResponseSuccessful)
    }
}

/** The report lost page's gateway calls, made in the view model's scope. */
object ApiCallHelper {
    /**
     * Calls [block]: a successful answer goes to [onSuccess], every answer to [onResult]; then [status] hears whether
     * it succeeded. [loadingState], [message], [extras] and [requestCode] say how the page waits and which call it is.
     */
    fun <T : GatewayResponse> launchRequest(
        viewModel: ViewModel,
        status: MutableLiveData<APICallStatus>,
        block: suspend () -> T,
        onSuccess: ((T) -> Unit)?,
        onResult: ((T) -> Unit)?,
        loadingState: com.aldania.baseuilib.basecomponent.LoadingState,
        message: String?,
        extras: Any?,
        requestCode: Int
    ) {
        viewModel.viewModelScope.launch {
            val response = block()
            if (response.isResponseSuccessful) onSuccess?.invoke(response)
            onResult?.invoke(response)
            status.value = APICallStatus(response.isResponseSuccessful)
        }
    }
}
