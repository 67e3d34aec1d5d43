package repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse
import com.aldania.networkcorelib.gateway.NetworkStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The customer's secured credit card accounts from the gateway: [data] gets the answer; it is
 * loaded when a watcher becomes active ([onLifecycleChanged]) and nothing is loaded yet.
 */
class SecuredCreditCardRepository(private val connection: SecuredCreditCardConnection) {
    private val mutable = MutableLiveData<SecuredCreditCardResponse?>()
    val data: LiveData<SecuredCreditCardResponse?> get() = mutable

    fun onLifecycleChanged() {
        if (mutable.value == null && NetworkStatic.session.isLoggedIn) load()
    }

    fun load() {
        scope.launch {
            val response = connection.getSecuredCreditCardAccountInfo()
            if (response.isResponseSuccessful) mutable.value = response
        }
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
