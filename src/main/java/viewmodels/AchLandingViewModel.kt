package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.achpull.AchPullConnection
import com.aldania.networkcorelib.connections.achpull.data.AchPullExternalBankAccountsResponse
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.launch

/** The bank transfer landing's state: [resultEvent] the customer's linked banks, once for each [loadLinkedBanks]. */
class AchLandingViewModel : ViewModel() {
    val resultEvent = SingleLiveEvent<AchPullExternalBankAccountsResponse>()

    fun loadLinkedBanks() {
        viewModelScope.launch { resultEvent.value = AchPullConnection().getExternalBankAccounts() }
    }
}
