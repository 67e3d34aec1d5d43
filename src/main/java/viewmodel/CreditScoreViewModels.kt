package viewmodel

import accounts.AccountStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cashback.CashbackResult
import com.aldania.networkcorelib.connections.account.data.AcceptTermsRequest
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import java.time.Instant
import kotlinx.coroutines.launch

/** The credit score terms (EqCSA, the loan's EqCSACbl) accepted or withdrawn now on the secured card account. */
private suspend fun updateCreditScoreTerms(cbl: Boolean, accepted: Boolean): GatewayResponse {
    val terms = AcceptTermsRequest.AcceptTerms(if (cbl) "EqCSACbl" else "EqCSA", Instant.now().toString(), accepted)
    val response = SecuredCreditCardConnection().agreeAgreement(AccountStore.sccAccountIdentifier().orEmpty(), AcceptTermsRequest(listOf(terms)))
    // The card accounts again: their terms acceptances say whether the hub loads the score.
    if (response.isResponseSuccessful) SecuredCreditCardConnection().getSecuredCreditCardAccountInfo().takeIf { it.isResponseSuccessful }?.let(AccountStore::keep)
    return response
}

/** The credit score agreement ([sourceType]: "scc" or "cbl"): [agree] records it; [agreeEvent] fires once it is recorded. */
class CreditScoreAgreementViewModel : ViewModel() {
    var sourceType = "scc"
    val agreeEvent = MutableLiveData<CashbackResult<Boolean>>()
    val loading = MutableLiveData(false)

    fun agree() {
        loading.value = true
        viewModelScope.launch {
            val response = updateCreditScoreTerms(sourceType == "cbl", true)
            loading.value = false
            if (response.isResponseSuccessful) agreeEvent.value = CashbackResult(true)
        }
    }
}

/** The credit score page ([isFromCbl]: opened from the credit builder loan): [optOut] withdraws the terms; [optOutResult] hears the outcome. */
class CreditScoreViewModel : ViewModel() {
    var isFromCbl = false
    val optOutResult = MutableLiveData<APICallStatus>()

    fun optOut() {
        viewModelScope.launch { optOutResult.value = APICallStatus(updateCreditScoreTerms(isFromCbl, false).isResponseSuccessful) }
    }
}
