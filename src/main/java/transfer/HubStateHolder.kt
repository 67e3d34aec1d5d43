package transfer

import accounts.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The move-money hub's state: the accounts money can move between, reloaded on [refreshHub]. */
class HubStateHolder : ViewModel() {
    val loaded = MutableLiveData<Boolean>()

    fun refreshHub(force: Boolean, silent: Boolean) {
        if (!force && loaded.value == true) return
        viewModelScope.launch { loaded.value = AccountRepository.loadAccounts() }
    }
}
