package apicall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

typealias LoadingState = com.aldania.baseuilib.basecomponent.LoadingState

/**
 * Makes the gateway call [request] in the view model's scope: a successful answer goes to
 * [onSuccess], a refused one to [onFailure]; then [status] hears whether it succeeded
 * ([loadingState]: how the calling page shows the wait, its own views following [status]).
 */
fun <T : GatewayResponse> ViewModel.launchApiCall(
    status: MutableLiveData<APICallStatus>,
    request: suspend () -> T,
    onSuccess: (T) -> Unit,
    onFailure: (T) -> Unit,
    loadingState: LoadingState = LoadingState.NONE
) {
    viewModelScope.launch {
        val response = request()
        if (response.isResponseSuccessful) onSuccess(response) else onFailure(response)
        status.value = APICallStatus(response.isResponseSuccessful)
    }
}
