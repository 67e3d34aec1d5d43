package accounts

import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.connections.scc.data.Paymentinstrument
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import payment.PaymentInstrumentType
import viewmodel.RefreshLoadingHandler
import xf.AccountDataHolder

/**
 * The customer's secured card accounts as the session holds them (the secured card answer kept in
 * [AccountDataHolder]), their cards, and their refresh from the gateway.
 */
object AccountStore {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val securedCreditCardResponse: SecuredCreditCardResponse? get() = AccountDataHolder.cachedSecuredCreditCardResponse

    val sccAccounts: List<Sccaccount>? get() = AccountDataHolder.sccAccounts

    fun sccAccountIdentifier(): String? = sccAccounts?.firstOrNull()?.accountidentifier

    fun last4Pan(account: Sccaccount): String? = AccountDataHolder.getLast4Pan(account)

    /** The card of the account of [type] (the secured card's first card; the checking account's as loaded). */
    fun paymentInstrument(type: PaymentInstrumentType): Paymentinstrument? =
        if (type == PaymentInstrumentType.SCC) sccAccounts?.firstOrNull()?.accountholders?.firstOrNull()?.paymentinstruments?.firstOrNull()
        else AccountDataHolder.getPaymentInstrument(type)

    /** Keeps a fresh secured card answer. */
    fun keep(response: SecuredCreditCardResponse) = AccountDataHolder.cacheSecuredCreditCardResponse(response)

    /** Loads the secured card accounts again; the answer is kept and handed to [onSuccess], a refusal to [onFailure]. */
    fun refreshAccount(
        type: PaymentInstrumentType,
        accountIdentifier: String?,
        onSuccess: (SecuredCreditCardResponse) -> Unit,
        onFailure: (SecuredCreditCardResponse) -> Unit,
        loading: RefreshLoadingHandler
    ) {
        scope.launch {
            val response = SecuredCreditCardConnection().getSecuredCreditCardAccountInfo()
            if (response.isResponseSuccessful) {
                keep(response)
                onSuccess(response)
            } else {
                onFailure(response)
            }
        }
    }
}
