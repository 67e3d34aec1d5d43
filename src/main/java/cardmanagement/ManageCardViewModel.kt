package cardmanagement

import account.AccountInfoViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cashback.CashbackResult
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.paymentinstrument.data.VirtualCardInfoResponse
import com.aldania.networkcorelib.connections.scc.data.Paymentinstrument
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import kotlinx.coroutines.launch
import payment.PaymentInstrumentType
import xf.AccountDataHolder

/**
 * The app's manage card page: the account's card as shown ([cardState]), its lock ([lockCard]), whether a lost
 * card may be reported ([checkReportLostEligibility]) and adding the card to the phone's wallet (the card's token
 * looked up, then pushed to the wallet). Outcomes are posted once each.
 */
class ManageCardViewModel : ViewModel() {
    val accountType = MutableLiveData(PaymentInstrumentType.UNKNOWN)
    val accountIdentifier = MutableLiveData<String?>()
    val isLockCardEnabled = MutableLiveData(false)
    val walletSwitchChecked = MutableLiveData(false)

    /** The card shown on the page, once the account is loaded. */
    val cardState = MutableLiveData<Paymentinstrument>()
    val accountInfoUpdated = MutableLiveData<CashbackResult<Unit>?>()
    val errorMessage = MutableLiveData<CashbackResult<Int>>()

    val lockCardStatus = MutableLiveData<APICallStatus>()
    var lockCardResponse: GatewayResponse? = null

    val reportLostEligibilityStatus = MutableLiveData<APICallStatus>()
    var isCheckingReportLostEligibility = false
    /** The gateway's answer: the card may be reported lost (else the page says why not). */
    var isReportLostEligible = false

    val walletAvailabilityStatus = MutableLiveData<APICallStatus>()
    var walletAvailabilityResponse: GatewayResponse? = null
    var isCheckingWalletAvailability = false
    val tokenReferenceId = MutableLiveData<CashbackResult<String>>()
    val pushTokenizeRequest = MutableLiveData<CashbackResult<PushTokenizeRequest>>()
    /** The card network's token service (Visa 4, else 3). */
    var tokenServiceProvider = 3
    var virtualCardInfo: VirtualCardInfoResponse? = null
    private var walletId = ""
    private var hardwareId = ""

    /** The wallet's answer on the card's token: a token it holds means the card is in the wallet. */
    val tokenStatusCallback = ResultCallback<TapAndPay.GetTokenStatusResult> { result ->
        walletSwitchChecked.value = result.status.isSuccess
    }

    /** 1: a refresh waits for the page to show again; 2: it is being done. */
    private var refreshState = 0

    fun hasPendingRefresh(): Boolean = refreshState == 1

    fun updateRefreshState(state: Int) {
        refreshState = state
    }

    /** The account is loaded: its card is shown and the page's rows are drawn again. */
    fun onAccountLoaded(type: PaymentInstrumentType) {
        AccountDataHolder.getPaymentInstrument(type)?.let { cardState.value = it }
        refreshState = 0
        accountInfoUpdated.value = CashbackResult(Unit)
    }

    fun onAccountLoadFailed() {
        errorMessage.value = CashbackResult(R.string.generic_error_msg)
    }

    /** Loads the card's details (number, expiry, security code) and shows them on the card. */
    fun loadCardDetails(type: PaymentInstrumentType, identifier: String) {
        val card = AccountDataHolder.getPaymentInstrument(type) ?: return
        if (virtualCardInfo != null) return
        viewModelScope.launch {
            val response = PaymentInstrumentConnection().getVirtualCardInfo(identifier, card.paymentinstrumentidentifier)
            if (response.isResponseSuccessful) {
                virtualCardInfo = response
                cardState.value = card
            } else {
                errorMessage.value = CashbackResult(R.string.generic_error_msg)
            }
        }
    }

    /** Locks ([locked]) or unlocks the card of the account of [type]. */
    fun lockCard(type: PaymentInstrumentType, identifier: String, locked: Boolean) {
        val card = AccountDataHolder.getPaymentInstrument(type) ?: return
        viewModelScope.launch {
            val response = PaymentInstrumentConnection().updatePaymentInstrumentStatusByAccountIdentifier(
                card.paymentinstrumentidentifier, identifier, if (locked) "pause" else "unpause")
            lockCardResponse = response
            if (response.isResponseSuccessful) {
                card.paymentinstrumentlockstatus = response.paymentinstruments?.firstOrNull()?.paymentinstrumentlockstatus
            }
            lockCardStatus.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /** Asks whether a card may be replaced as lost. */
    fun checkReportLostEligibility() {
        isCheckingReportLostEligibility = true
        viewModelScope.launch {
            val response = PaymentInstrumentConnection().replaceCardEligibility("lost")
            isReportLostEligible = response.replacementoption?.iseligible == true
            reportLostEligibilityStatus.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /** Looks up whether the card of [type] has a token in the phone's wallet [activeWalletId]. */
    fun checkWalletAvailability(type: PaymentInstrumentType, activeWalletId: String, stableHardwareId: String) {
        walletId = activeWalletId
        hardwareId = stableHardwareId
        val last4 = AccountDataHolder.getPaymentInstrument(type)?.last4pan ?: return
        isCheckingWalletAvailability = true
        viewModelScope.launch {
            val response = PaymentInstrumentConnection().getTokenId(activeWalletId, stableHardwareId, last4)
            walletAvailabilityResponse = response
            response.tokens?.firstOrNull { it.last4pan == last4 }?.let { tokenReferenceId.value = CashbackResult(it.paymentidentifier) }
            walletAvailabilityStatus.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /** The wallet switch turned on asks for the card's push provisioning data and hands it to the wallet. */
    fun setWalletSwitchChecked(checked: Boolean) {
        walletSwitchChecked.value = checked
        val identifier = accountIdentifier.value
        if (!checked || identifier.isNullOrEmpty() || walletId.isEmpty()) return
        viewModelScope.launch {
            val response = PaymentInstrumentConnection().createPushProvision(hardwareId, walletId, identifier)
            if (!response.isResponseSuccessful) {
                walletSwitchChecked.value = false
                errorMessage.value = CashbackResult(R.string.generic_error_msg)
                return@launch
            }
            val visa = response.paymentnetworkoperator.equals("Visa", ignoreCase = true)
            tokenServiceProvider = if (visa) 4 else 3
            val address = response.billingAddress
            pushTokenizeRequest.value = CashbackResult(PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(response.opc.toByteArray(Charsets.UTF_8))
                .setNetwork(if (visa) 4 else 3)
                .setTokenServiceProvider(tokenServiceProvider)
                .setDisplayName(response.displayname ?: "")
                .setLastDigits(response.last4Pan ?: "")
                .setUserAddress(UserAddress.newBuilder()
                    .setAddress1(address?.addressLine1 ?: "")
                    .setLocality(address?.city ?: "")
                    .setAdministrativeArea(address?.state ?: "")
                    .setPostalCode(address?.zipCode ?: "")
                    .setCountryCode("US")
                    .build())
                .build())
        }
    }

    companion object {
        const val REQUEST_CODE_PUSH_TOKENIZE = 3

        /** A card may go to the wallet once its PIN is set. */
        fun canAddToWallet(accountInfo: AccountInfoViewModel): Boolean =
            AccountDataHolder.getPaymentInstrument(accountInfo.accountType)?.ispinset == true
    }
}
