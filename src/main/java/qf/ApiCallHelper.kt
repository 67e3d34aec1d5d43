package qf

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/** The bill pay pages' gateway calls, made in the view model's scope. */
object ApiCallHelper {
    /** Calls [block]; a successful answer goes to [callback], a failed one to [onError]; [status] hears which. */
    fun <T : GatewayResponse> callApi(
        viewModel: ViewModel,
        status: MutableLiveData<APICallStatus>,
        block: suspend () -> T,
        callback: (T) -> Unit,
        onError: ((T) -> Unit)? = null
    ) {
        viewModel.viewModelScope.launch {
            val response = block()
            if (response.isResponseSuccessful) callback(response) else onError?.invoke(response)
            status.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /**
     * Calls [task] with [repository]; a successful answer goes to [onSuccess], a failed one to [onError]
     * ([loadingState]: how the page waits; the page's view model tells it, as its task runs).
     */
    fun <S, T : GatewayResponse> callApi(
        viewModel: ViewModel,
        repository: S,
        task: suspend (S) -> T,
        onSuccess: (T) -> Unit,
        onError: (T) -> Unit,
        loadingState: LoadingState
    ) {
        viewModel.viewModelScope.launch {
            val response = task(repository)
            if (response.isResponseSuccessful) onSuccess(response) else onError(response)
        }
    }

    /** Calls [block] and puts what [mapper] makes of its answer into [result] ([loadingState]: how the page waits). */
    fun <T : GatewayResponse, R> launch(
        viewModel: ViewModel,
        result: MutableLiveData<R>,
        block: suspend () -> T,
        mapper: (T) -> R,
        loadingState: LoadingState = LoadingState.NONE
    ) {
        viewModel.viewModelScope.launch { result.value = mapper(block()) }
    }

    /** As [callApi], for the card pages: [loadingState] is how the page waits (its views follow [status]). */
    fun <T : GatewayResponse> executeRequest(
        viewModel: ViewModel,
        status: MutableLiveData<APICallStatus>,
        block: suspend () -> T,
        onSuccess: (T) -> Unit,
        onFailure: ((T) -> Unit)? = null,
        loadingState: LoadingState = LoadingState.NONE
    ) = callApi(viewModel, status, block, onSuccess, onFailure)
}
