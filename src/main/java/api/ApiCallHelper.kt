package api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch
import qf.launchApiCall

/**
 * Base of the view models that call the gateway: [send] makes a call, keeps its answer in
 * [lastResponse], posts the outcome to a status LiveData and runs the success or failure action;
 * [loading] is true while a call shown with a loading state runs.
 */
open class ApiCallHelper : ViewModel() {
    companion object {
        /** Makes the gateway call [request] in [viewModel]'s scope; [status] hears whether it succeeded. */
        fun <T : GatewayResponse> launchApiCall(viewModel: ViewModel, status: MutableLiveData<APICallStatus>, request: suspend () -> T) =
            viewModel.launchApiCall(status, request, {})
    }

    var lastResponse: GatewayResponse? = null
    val loading = MutableLiveData(false)

    fun <T : GatewayResponse> send(
        status: MutableLiveData<APICallStatus>,
        call: suspend () -> T,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        loadingState: LoadingState
    ) {
        val shows = loadingState == LoadingState.SHOW_LOADING || loadingState == LoadingState.SHOW_PROCESSING
        if (shows) loading.value = true
        viewModelScope.launch {
            val response = call()
            lastResponse = response
            if (shows) loading.value = false
            if (response.isResponseSuccessful) onSuccess() else onFailure()
            status.value = APICallStatus(response.isResponseSuccessful)
        }
    }
}
