package network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/** How a page shows a gateway call's wait: the base UI library's states. */
typealias LoadingState = com.aldania.baseuilib.basecomponent.LoadingState

/**
 * Makes the gateway call [request] in the view model's scope: a successful answer goes to [onSuccess],
 * a refused one to [onFailure]; then [status], if given, hears whether it succeeded.
 */
fun <T : GatewayResponse> ViewModel.apiCall(
    status: MutableLiveData<APICallStatus>?,
    request: suspend () -> T,
    onSuccess: (T) -> Unit,
    onFailure: (T) -> Unit,
    loadingState: LoadingState
) {
    viewModelScope.launch {
        val response = request()
        if (response.isResponseSuccessful) onSuccess(response) else onFailure(response)
        status?.value = APICallStatus(response.isResponseSuccessful)
    }
}
