package api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/**
 * One load of a chain (the next load starts from [onSuccess]): the gateway call [call] in the view
 * model's scope; an accepted answer posts a success to [status] and goes to [onSuccess], a refused
 * one to [onError] (by default a failure posted to [status]).
 */
fun <T : GatewayResponse> ViewModel.performContinuousAPICall(
    status: MutableLiveData<APICallStatus>,
    call: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: () -> Unit = { status.value = APICallStatus(false) }
) {
    viewModelScope.launch {
        val response = call()
        if (response.isResponseSuccessful) {
            status.value = APICallStatus(true)
            onSuccess(response)
        } else {
            onError()
        }
    }
}
