package repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.aldania.networkcorelib.gateway.NetworkStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The gateway's answer on the customer's secured card eligibility: [data]; loaded on [refresh] or
 * when a watcher becomes active and nothing is loaded yet.
 */
class SecuredCreditCardGatewayRepository(private val connection: SecuredCreditCardConnection) {
    private val mutable = MutableLiveData<GatewayResponse?>()
    val data: LiveData<GatewayResponse?> get() = mutable

    fun refresh() {
        if (!NetworkStatic.session.isLoggedIn) return
        scope.launch { mutable.value = connection.getSecuredCreditCardEligibilities() }
    }

    fun onLifecycleChanged() {
        if (mutable.value == null) refresh()
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
