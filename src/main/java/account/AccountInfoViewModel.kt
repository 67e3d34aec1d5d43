package account

import accounts.AccountRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.connections.featuremanagement.FeatureManagementConnection
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import featurecontrol.FeatureControlHelper
import featureflags.FeatureFlags
import kotlinx.coroutines.launch
import payment.PaymentInstrumentType
import xf.AccountDataHolder

/**
 * The account a manage card page works on (kept for the activity: the pages it opens read it): its kind,
 * identifier, status, card's last four digits and, once loaded, its summary. [loadAccount] reads the account,
 * its cards and its feature library from the gateway and keeps them in [AccountDataHolder] and
 * [FeatureControlHelper].
 */
class AccountInfoViewModel : ViewModel() {
    var accountType: PaymentInstrumentType = PaymentInstrumentType.UNKNOWN
    var accountIdentifier: String? = null
    var accountStatus: String? = null
    var last4Pan: String? = null
    /** The account as last loaded (a deposit account's DDAAccountInfo, a secured card's Sccaccount). */
    var accountSummary: Any? = null
    /** Whether the account can be used (not closed, locked or suspended). */
    val isServiceable: Boolean get() = accountStatus?.lowercase() !in setOf("closed", "locked", "suspended", "blocked")

    fun loadAccount(
        type: PaymentInstrumentType,
        identifier: String,
        onSuccess: () -> Unit,
        onFailure: (() -> Unit)? = null,
        loadingState: LoadingState = LoadingState.HIDE
    ) {
        viewModelScope.launch {
            val summary: Any? = when (type) {
                PaymentInstrumentType.DDA -> {
                    if (AccountRepository.loadAccounts()) {
                        AccountRepository.ddaAccounts?.firstOrNull { it.accountidentifier == identifier }
                    } else null
                }
                PaymentInstrumentType.SCC -> {
                    val response = SecuredCreditCardConnection().getSecuredCreditCardAccountInfo()
                    if (response.isResponseSuccessful) {
                        AccountDataHolder.cacheSecuredCreditCardResponse(response)
                        response.sccaccounts?.firstOrNull { it.accountidentifier == identifier }
                    } else null
                }
                PaymentInstrumentType.UNKNOWN -> null
            }
            if (summary == null) {
                onFailure?.invoke()
                return@launch
            }
            val cards = PaymentInstrumentConnection().getPaymentInstrumentByAccountIdentifier(identifier)
            val features = FeatureManagementConnection().getFeaturesByAccountIdentifier(identifier)
            if (!cards.isResponseSuccessful || !features.isResponseSuccessful) {
                onFailure?.invoke()
                return@launch
            }
            AccountDataHolder.setAccount(type, summary, cards.paymentinstruments.orEmpty())
            FeatureControlHelper.put(identifier, FeatureFlags(features.library?.features.orEmpty()))
            if (accountType == type && accountIdentifier == identifier) accountSummary = summary
            onSuccess()
        }
    }
}
