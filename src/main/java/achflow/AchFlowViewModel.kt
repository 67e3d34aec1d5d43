package achflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.connections.achpull.AchPullConnection
import com.aldania.networkcorelib.connections.achpull.data.AchPullExternalBankAccountsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The bank transfer (ACH) flow of the move-money page: which step it starts with rests on the
 * customer's linked outside bank accounts, loaded from the gateway ([getAchFlow]).
 */
class AchFlowViewModel : ViewModel() {
    /** The page's busy state while the accounts load. */
    val loadingState = MutableLiveData(LoadingState.NONE)

    /** The customer's linked bank accounts, once (a refused answer is handed on as it came). */
    fun getAchFlow(loading: LoadingState): Flow<AchPullExternalBankAccountsResponse> = flow {
        loadingState.value = loading
        val response = AchPullConnection().getExternalBankAccounts()
        loadingState.value = LoadingState.HIDE
        emit(response)
    }
}
