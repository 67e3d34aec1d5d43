package p2pactions

import android.location.Location
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.core.features.p2p.EcashConfirmViewModel
import com.aldania.core.features.p2p.P2PSendViewModel
import com.aldania.core.features.p2p.P2PeCashConfirmFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.automoneymovement.AutoMoneyMovementConnection
import com.aldania.networkcorelib.connections.automoneymovement.data.FindUserResponse
import com.aldania.networkcorelib.connections.p2p.data.PeerPaymentResponse
import com.aldania.networkcorelib.connections.vault.data.VaultTransferResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The confirmation's buttons: [kind] 0 cancels the send and goes back; 1 (the eCash with its fee) and 2 send it. */
class ConfirmClickListener(private val page: P2PeCashConfirmFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            page.sendDetailReportingEvent?.set(Report.EventKey.CancelTransferKey(), true.toString())
            NavHostFragment.findNavController(page).popBackStack()
            return
        }
        val summary = page.p2pViewModel.summary.value ?: return
        // one send at a time: the button comes back when the send fails
        v?.isEnabled = false
        page.sendDetailReportingEvent?.setAttempted(true)
        page.processTransfer(summary)
    }
}

/**
 * The confirmation's answers, by [kind]: 0 the card-funded transfer, 1 the payee found (its payment
 * is sent), 2 the payee lookup's status, 3 the peer payment. A sent payment opens the result page.
 */
class ConfirmObserver<T>(private val page: P2PeCashConfirmFragment, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            0 -> (value as? VaultTransferResponse)?.let { if (it.isResponseSuccessful) sent(page.moneyMovementViewModel?.transferTotal) else failed(it) }
            1 -> (value as? FindUserResponse)?.let { if (!it.isResponseSuccessful) failed(it) else page.transferInfo?.paymentInfo?.let { info -> page.viewModel.sendPeerPayment(info) } ?: failed(null) }
            2 -> (value as? APICallStatus)?.let { if (!it.isSuccess) failed(null) }
            3 -> (value as? PeerPaymentResponse)?.let { if (it.isResponseSuccessful) sent(page.p2pViewModel.summary.value?.amount) else failed(it) }
        }
    }

    private fun sent(amount: BigDecimal?) {
        val summary = page.p2pViewModel.summary.value
        page.sendDetailReportingEvent?.report(ReportResult.SUCCESS)
        page.p2pViewModel.sendResult.value = P2PSendViewModel.SendResult(
            amount, SimpleDateFormat(DATE_FORMAT, Locale.US).format(Date()), DATE_FORMAT, summary?.recipientName, summary?.note
        )
        page.refreshBalance()
        NavHostFragment.findNavController(page).navigate(R.id.action_p2p_ecash_confirm_to_send_success)
    }

    private fun failed(response: GatewayResponse?) {
        page.sendDetailReportingEvent?.report(ReportResult.FAILED)
        page.binding.buttonsLayout.primaryButton.isEnabled = true
        page.dialog = page.showErrorDialog(null, response?.errors?.firstOrNull()?.message ?: page.getString(R.string.generic_error_msg))
    }

    private companion object {
        const val DATE_FORMAT = "MM/dd/yyyy"
    }
}

/** The device's last known location kept for the send (none when the device has none). */
class LastLocationHandler(private val page: P2PeCashConfirmFragment) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        page.lastLocation = location
    }
}

/** The same, on devices without runtime permissions. */
typealias LegacyLastLocationHandler = LastLocationHandler

/** Looks the payee up by the payment's reference id (its user name). */
class PayeeLookupCall(viewModel: EcashConfirmViewModel, private val payeeReferenceId: String, continuation: Any?) : suspend () -> FindUserResponse {
    override suspend fun invoke(): FindUserResponse =
        // no answer: the payee is not found
        AutoMoneyMovementConnection().getFindUserAccount(payeeReferenceId) ?: FindUserResponse().apply { httpCode = 404 }
}

/** The payee found: the confirmation hears it. */
class PayeeLookupHandler(private val viewModel: EcashConfirmViewModel) : (FindUserResponse) -> Unit {
    override fun invoke(response: FindUserResponse) {
        viewModel.resultEvent.value = response
    }
}
