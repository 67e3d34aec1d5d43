package accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import com.aldania.networkcorelib.gateway.NetworkStatic

/**
 * The logged-in customer's accounts as the home pages see them: the deposit (DDA) accounts with
 * their balances from the gateway, the secured card account when there is one, and the customer id.
 * [ddaToken] is the identifier of the deposit account the session opened; null until the
 * accounts are loaded.
 */
object AccountRepository {
    @Volatile
    var ddaAccounts: List<DDAAccountInfo>? = null
        private set

    @Volatile
    var ddaToken: String? = null
        private set

    @Volatile
    private var scc: Sccaccount? = null

    @Volatile
    var customerIdentifier: String = ""

    /** The account's retail card state as the eligibility answer gives it (a RetailCardStatus ordinal). */
    @Volatile
    var retailCardState: Int = RetailCardStatus.NotApplicable.ordinal

    private val accounts = MutableLiveData<List<DDAAccountInfo>?>()

    /** The deposit accounts each time they are loaded. */
    val accountsLive: LiveData<List<DDAAccountInfo>?> get() = accounts

    /**
     * Loads the deposit accounts of the session, then the secured card's account (none when the
     * customer has no secured card or the gateway refuses it); false when the accounts are refused.
     */
    suspend fun loadAccounts(): Boolean {
        if (!NetworkStatic.session.isLoggedIn) return false
        val response = AccountConnection().getDDAAccounts()
        if (!response.isResponseSuccessful) return false
        val list = response.accounts.orEmpty()
        ddaAccounts = list
        ddaToken = list.firstOrNull()?.accountidentifier
        accounts.postValue(list)
        val secured = SecuredCreditCardConnection().getSecuredCreditCardAccountInfo()
        scc = if (secured.isResponseSuccessful) secured.sccaccounts?.firstOrNull() else null
        xf.AccountDataHolder.cacheSecuredCreditCardResponse(secured.takeIf { it.isResponseSuccessful })
        return true
    }

    fun ddaAccountId(): String = ddaAccounts?.firstOrNull()?.accountidentifier ?: ""

    fun sccAccount(): Sccaccount? = scc

    fun sccAccountId(): String = scc?.accountidentifier ?: ""

    /** A retail card: an account opened with a card bought in a store (its retail card state is set). */
    fun isRetailCard(): Boolean = retailCardState != RetailCardStatus.NotApplicable.ordinal

    fun customerId(): String = customerIdentifier

    /** Forgets the accounts (log-out). */
    fun clear() {
        ddaAccounts = null
        ddaToken = null
        scc = null
        customerIdentifier = ""
        retailCardState = RetailCardStatus.NotApplicable.ordinal
        accounts.postValue(null)
    }
}
