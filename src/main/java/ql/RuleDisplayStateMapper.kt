package ql

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.AccountDetailsResponse
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.paymentinstrument.data.TrackCardResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import payment.PaymentInstrumentType
import xf.AccountDataHolder

/**
 * The track card page: the delivery of the account's newest card ([trackCardResponse], [trackCardStatus] hears
 * each load; a refusal in [errorResponse]), the account's details ([accountDetailsStatus], [accountLoaded]) and
 * the pictures of the delivery's steps.
 */
class RuleDisplayStateMapper : ViewModel() {
    val curDelivery = ObservableField(R.drawable.ic_transaction_airlines)
    val curHqImg = ObservableField(R.drawable.ic_complete)
    val curMailImg = ObservableField(R.drawable.ic_mail_card)
    val trackCardStatus = MutableLiveData<APICallStatus>()
    var trackCardResponse: TrackCardResponse? = null
    var errorResponse: GatewayResponse? = null
    val accountLoaded = MutableLiveData<Unit>()
    val accountDetailsStatus = MutableLiveData<APICallStatus>()
    var accountIdentifier = ""

    /** Loads the delivery of the account's newest card of [type] (the one mailed last). */
    suspend fun loadTracking(type: PaymentInstrumentType) {
        val cards = PaymentInstrumentConnection().getPaymentInstrumentByAccountIdentifier(accountIdentifier)
        val card = cards.paymentinstruments?.maxByOrNull { it.issueddatetime.orEmpty() } ?: AccountDataHolder.getPaymentInstrument(type)
        val response = card?.let { PaymentInstrumentConnection().getTrackCardStatus(accountIdentifier, it.paymentinstrumentidentifier) }
        trackCardResponse = response?.takeIf { it.isResponseSuccessful }
        errorResponse = response?.takeUnless { it.isResponseSuccessful } ?: cards.takeUnless { it.isResponseSuccessful }
        trackCardStatus.value = APICallStatus(response?.isResponseSuccessful == true)
    }
}

/** The checking account's details (kept for the page's returned-mail check), then its card's delivery. */
class LoadDdaTracking(private val continuation: Any?) : suspend (RuleDisplayStateMapper) -> AccountDetailsResponse {
    override suspend fun invoke(viewModel: RuleDisplayStateMapper): AccountDetailsResponse {
        val details = AccountConnection().getAccountDetails()
        if (details.isResponseSuccessful) AccountDataHolder.accountDetailsResponse = details
        viewModel.loadTracking(PaymentInstrumentType.DDA)
        return details
    }
}

/** Details the gateway refused: none kept, so no stale returned-mail state shows. */
object DdaCardErrorHandler : (AccountDetailsResponse) -> Unit {
    override fun invoke(response: AccountDetailsResponse) {
        AccountDataHolder.accountDetailsResponse = null
    }
}

/** The secured card's delivery. */
class LoadSccTracking(private val continuation: Any?) : suspend (RuleDisplayStateMapper) -> GatewayResponse {
    override suspend fun invoke(viewModel: RuleDisplayStateMapper): GatewayResponse {
        viewModel.loadTracking(PaymentInstrumentType.SCC)
        return viewModel.errorResponse ?: GatewayResponse()
    }
}

class SccTrackingHandler(private val viewModel: RuleDisplayStateMapper) : (GatewayResponse) -> Unit {
    override fun invoke(response: GatewayResponse) {
        viewModel.accountLoaded.value = Unit
    }
}

class SccErrorHandler(private val viewModel: RuleDisplayStateMapper) : (GatewayResponse) -> Unit {
    override fun invoke(response: GatewayResponse) {
        viewModel.errorResponse = response
    }
}
