/*
 * Routes the confirm page's observed values by kind to theme binding, barcode navigation or a
 * refusal dialog. Both result paths call consumed() first, which sets the view model's barcode and
 * refusal values to null; a null delivered afterwards fails the safe cast and returns, so a result
 * is acted on once. Each result path also updates the reporting event before showing its outcome.
 */
package hk

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.core.features.moneymovement.MoneyMovementInConfirmFromRetailersFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.ecash.data.BarcodesResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import theme.AppTheme
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * What the confirm page hears ([kind] 0 the theme, 1 the barcode made, 2 the gateway's refusal):
 * the theme is bound; a barcode opens the barcode page (the store, the number and when it
 * expires); a refusal is shown.
 */
class RetailerDepositObserver(
    private val fragment: MoneyMovementInConfirmFromRetailersFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The cast is nullable, so a null value clears the theme, while a value of any other
            // type throws.
            0 -> fragment.binding.theme = value as AppTheme?
            1 -> showBarcode(value as? BarcodesResponse ?: return)
            2 -> {
                val refusal = value as? GatewayResponse ?: return
                fragment.getViewModel().consumed()
                fragment.getViewModel().reportingEvent?.report(ReportResult.FAILED)
                // Shows the first gateway error's message, or the generic cash deposit text when
                // there are no errors.
                fragment.showErrorDialog(subTitle = refusal.errors?.firstOrNull()?.message ?: fragment.getString(R.string.cash_deposit_error))
            }
        }
    }

    private fun showBarcode(response: BarcodesResponse) {
        // Without the eCash part it returns early, and the values are not cleared.
        val cash = response.eCash ?: return
        val viewModel = fragment.getViewModel()
        viewModel.consumed()
        val event = viewModel.reportingEvent
        event?.set(Report.EventKey.DepositKey(), true.toString())
        event?.set(Report.EventKey.AmountKey(), viewModel.amount?.toPlainString() ?: "null")
        // If the expiry does not parse as an offset date-time, the raw string is passed on
        // unchanged.
        val expires = runCatching {
            OffsetDateTime.parse(cash.barcodeexpirationdatetime)
                .format(DateTimeFormatter.ofPattern("MMM d 'at' h:mm a", Locale.US))
        }.getOrDefault(cash.barcodeexpirationdatetime)
        val args = Bundle().apply {
            putString("expireTime", expires)
            // The store name is lowercased, and is null when no retailer is set.
            putString("title", viewModel.retailer?.partnername?.lowercase(Locale.US))
            putString("contentInfo", cash.barcodenumber)
            putString("contentInfoTxt", cash.barcodenumber)
            putParcelable("CashDepositAtStoreReportingEvent.Constants.bundleKey", event)
        }
        NavHostFragment.findNavController(fragment).navigate(R.id.action_money_movement_in_confirm_to_barcode, args)
    }
}
