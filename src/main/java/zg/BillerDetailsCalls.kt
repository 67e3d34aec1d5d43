/*
 * Fetches one payee's payments, with their transactions, and sorts them into the three lists of
 * BillerDetailsViewModel. PayeeLookupRequest is the request and BillerDetailsLoader the loader, in
 * the shape that BillerDetailsViewModel.callApi takes. The loader empties all three lists before
 * it fills them, so each answer replaces the last.
 */
package zg

import com.aldania.networkcorelib.connections.billpay.BillPayConnection
import com.aldania.networkcorelib.connections.billpay.data.BillPaymentListResponse
import com.aldania.networkcorelib.connections.billpay.data.FrequencyTypeStatus
import java.time.LocalDate

/** A payee's payments with the transactions made. */
class PayeeLookupRequest(private val payeeIdentifier: String, private val payeeName: String, completion: Any?) :
    suspend () -> BillPaymentListResponse {
    override suspend fun invoke() = BillPayConnection().getBillPaymentList(
        payeeIdentifier = payeeIdentifier, isIncludeTransactions = true, payeeName = payeeName)
}

/** Sorts the payee's payments: recurring ones scheduled, one-time ones still to be sent, the rest made. */
class BillerDetailsLoader(private val viewModel: BillerDetailsViewModel) : (BillPaymentListResponse) -> Unit {
    override fun invoke(response: BillPaymentListResponse) {
        // The device's date as ISO year-month-day text. Comparing it as a string with the first
        // ten characters of paymentDate orders the dates correctly.
        val today = LocalDate.now().toString()
        viewModel.paymentHistory.clear()
        viewModel.scheduledPayments.clear()
        viewModel.upcomingPayments.clear()
        for (payment in response.payments.orEmpty()) {
            when {
                // A date before today goes to history, whatever its frequency. Today or later
                // falls through to the checks below.
                payment.paymentDate.take(10) < today -> viewModel.paymentHistory.add(payment)
                payment.frequencyType != FrequencyTypeStatus.FREQUENCY_ONE_TIME -> viewModel.scheduledPayments.add(payment)
                else -> viewModel.upcomingPayments.add(payment)
            }
        }
    }
}
