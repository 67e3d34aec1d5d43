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
