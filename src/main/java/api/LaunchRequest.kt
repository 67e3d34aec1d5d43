package api

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/**
 * Makes the gateway call [request] in the view model's scope; its answer goes to [onSuccess] when
 * the gateway accepted it, else to [onError] ([loadingState] is how the calling page shows the wait).
 */
fun <T : GatewayResponse> ViewModel.launchRequest(
    request: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (T) -> Unit,
    loadingState: LoadingState = LoadingState.NONE
) {
    viewModelScope.launch {
        val response = request()
        if (response.isResponseSuccessful) onSuccess(response) else onError(response)
    }
}
