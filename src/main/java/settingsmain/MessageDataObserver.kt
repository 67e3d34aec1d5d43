package settingsmain

import com.aldania.core.features.settings.AccountDashboardFragment
import com.aldania.networkcorelib.connections.scc.data.Sccaccount

/** The menu's account data (the secured card accounts): a secured card row for them. */
class MessageDataObserver(private val fragment: AccountDashboardFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val accounts = value as? List<Sccaccount> ?: return
        fragment.addSecuredCreditCardItem(accounts)
    }
}
