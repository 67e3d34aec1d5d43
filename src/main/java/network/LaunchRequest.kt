package network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/**
 * Makes the gateway call [block] in the view model's scope: a refused answer goes to [onFailure], an accepted one
 * to [onResult]; then [status] hears the answer.
 */
fun <T : GatewayResponse> ViewModel.launchRequest(
    status: MutableLiveData<in T>,
    block: suspend () -> T,
    onFailure: (T) -> Unit,
    onResult: (T) -> Unit
) {
    viewModelScope.launch {
        val response = block()
        if (response.isResponseSuccessful) onResult(response) else onFailure(response)
        status.value = response
    }
}
