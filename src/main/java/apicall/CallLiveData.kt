package apicall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/**
 * Makes the gateway call [request] in the view model's scope, hands its answer to [onAnswer]
 * and then tells [status] whether it succeeded ([loadingState]: how the page shows the wait; its
 * views follow [status]).
 */
fun <T : GatewayResponse> ViewModel.callLiveData(
    status: MutableLiveData<APICallStatus>,
    request: suspend () -> T,
    onAnswer: (T) -> Unit,
    loadingState: LoadingState = LoadingState.NONE
) {
    viewModelScope.launch {
        val response = request()
        onAnswer(response)
        status.value = APICallStatus(response.isResponseSuccessful)
    }
}
