package wallet

import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.paymentinstrument.data.PaymentInstrumentResponse
import hub.MobileWalletViewModel
import payment.PaymentInstrumentType
import kotlin.coroutines.Continuation

/** The cards of the account of [type] ([accountIdentifier]), as the gateway has them now. */
class WalletStatusRequest(
    private val viewModel: MobileWalletViewModel,
    private val type: PaymentInstrumentType,
    private val accountIdentifier: String,
    private val continuation: Continuation<*>?
) : suspend () -> PaymentInstrumentResponse {
    override suspend fun invoke(): PaymentInstrumentResponse =
        PaymentInstrumentConnection().getPaymentInstrumentByAccountIdentifier(accountIdentifier)
}

/** The card may go into the phone's wallet while the wallet is offered and the card is active. */
class WalletStatusSuccess(private val viewModel: MobileWalletViewModel) : (PaymentInstrumentResponse) -> Unit {
    override fun invoke(response: PaymentInstrumentResponse) {
        val card = response.paymentinstruments?.firstOrNull { it.paymentinstrumentidentifier == viewModel.paymentInstrument?.paymentinstrumentidentifier }
        viewModel.canAddWallet.value = viewModel.walletEnabled && card?.status.equals("active", ignoreCase = true)
    }
}

/** A refused status check offers no wallet. */
object WalletStatusFailure : (PaymentInstrumentResponse) -> Unit {
    override fun invoke(response: PaymentInstrumentResponse) {}
}
