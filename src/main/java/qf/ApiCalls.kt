package qf

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/**
 * Makes the gateway call [request] in the view model's scope; a successful answer goes to
 * [onResult], and [status] hears whether it succeeded ([loadingState] is how the calling page
 * shows the wait: its own views follow [status]).
 */
fun <T : GatewayResponse> ViewModel.launchApiCall(
    status: MutableLiveData<APICallStatus>,
    request: suspend () -> T,
    onResult: (T) -> Unit,
    loadingState: LoadingState = LoadingState.NONE
) {
    viewModelScope.launch {
        val response = request()
        if (response.isResponseSuccessful) onResult(response)
        status.value = APICallStatus(response.isResponseSuccessful)
    }
}

/** As above, with [onError] hearing a failed answer. */
fun <T : GatewayResponse> ViewModel.launchApiCall(
    status: MutableLiveData<APICallStatus>,
    request: suspend () -> T,
    onResult: (T) -> Unit,
    onError: (T) -> Unit,
    loadingState: LoadingState = LoadingState.NONE
) {
    viewModelScope.launch {
        val response = request()
        if (response.isResponseSuccessful) onResult(response) else onError(response)
        status.value = APICallStatus(response.isResponseSuccessful)
    }
}

/**
 * The track card page's loads: [loadTrackingFunc] on the page's view model in its scope; a successful answer goes
 * to [onSuccess], a refused one to [onError]; then [status] hears whether it succeeded.
 */
fun <T : GatewayResponse> ql.RuleDisplayStateMapper.callApi(
    status: MutableLiveData<APICallStatus>? = null,
    loadTrackingFunc: suspend (ql.RuleDisplayStateMapper) -> T,
    onError: (T) -> Unit,
    onSuccess: ((T) -> Unit)? = null
) {
    viewModelScope.launch {
        val response = loadTrackingFunc(this@callApi)
        if (response.isResponseSuccessful) onSuccess?.invoke(response) else onError(response)
        status?.value = APICallStatus(response.isResponseSuccessful)
    }
}
