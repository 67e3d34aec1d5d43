package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/** A gateway call a page asks for (see [launchApiCall]). */
fun interface ApiRequest<T : GatewayResponse> {
    suspend fun execute(): T
}

/** Runs [request] in [viewModel]'s scope: its answer goes to [onSuccess] when successful, else to [onError]. */
fun <T : GatewayResponse> launchApiCall(
    viewModel: ViewModel,
    request: ApiRequest<T>,
    onSuccess: (T) -> Unit,
    onError: (GatewayResponse) -> Unit
) {
    viewModel.viewModelScope.launch {
        val response = request.execute()
        if (response.isResponseSuccessful) onSuccess(response) else onError(response)
    }
}
