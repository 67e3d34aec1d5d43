/*
 * Fills the cancel-details screen's list with label and value rows for a loaded bill payment. It
 * hides the progress indicator and stores the payment on the fragment. It then builds rows for
 * card, payee, frequency, payment date, delivery date and note, and drops any row whose value is
 * empty before refreshing the adapter. Dates are converted from the yyyy-MM-dd pattern to MMM d,
 * yyyy in the US locale.
 */
package com.renmenia.billpay.presentation.payment.cancel

import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonui.adapter.uiModel.UiItem
import com.renmenia.greendotmobilesdk.StringRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class CancelDetailsRowBinder(private val fragment: CancelPaymentDetailsFragment) : (BillPayment) -> Unit {
    override fun invoke(payment: BillPayment) {
        fragment.hideProgress()
        // This must happen before the rows are built, because the frequency, date and note rows
        // read fragment.billPayment rather than the payment argument.
        fragment.billPayment = payment
        val adapter = fragment.adapter
        // A missing LAST4PAN entry reads as an empty string and is passed into cardNumberFormat.
        val maskedPan = fragment.localStore.read(String::class, "LAST4PAN", "") as? String
        // The payee row prefers the fragment's payee name over the payment's payeeName. A
        // frequency with no entry in statusLabels gives an empty value, so the filter below
        // removes that row.
        adapter.setItems(listOf(
            UiItem(
                fragment.getString(StringRes.cardLabel),
                fragment.getString(StringRes.cardNumberFormat, maskedPan), null, false, false, null
            ),
            UiItem(fragment.getString(StringRes.payeeLabel), fragment.payee?.name ?: fragment.billPayment?.payeeName.orEmpty(), null, false, false, null),
            UiItem(
                fragment.getString(StringRes.frequencyLabel),
                fragment.statusLabels[fragment.billPayment?.frequencyType]?.let { fragment.getString(it) }.orEmpty(), null, false, false, null
            ),
            UiItem(
                fragment.getString(StringRes.paymentDateLabel),
                fragment.billPayment?.paymentDate?.let { dateStr ->
                    val out = SimpleDateFormat("MMM d, yyyy", Locale.US)
                    val inp = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    // An unparseable date throws and becomes an empty value, which hides the row;
                    // a null parse result shows the current date instead.
                    try { out.format(inp.parse(dateStr) ?: Date()) } catch (e: Exception) { "" }
                }.orEmpty(), null, false, false, null
            ),
            UiItem(
                fragment.getString(StringRes.deliveryDateLabel),
                fragment.billPayment?.deliveryDate?.let { dateStr ->
                    val out = SimpleDateFormat("MMM d, yyyy", Locale.US)
                    val inp = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    // This is the same conversion and fallback as the payment date row.
                    try { out.format(inp.parse(dateStr) ?: Date()) } catch (e: Exception) { "" }
                }.orEmpty(), null, false, false, null
            ),
            UiItem(fragment.getString(StringRes.noteLabel), fragment.billPayment?.note.orEmpty(), null, false, false, null)
        )
            // Rows without a value are not shown
            .filter { !it.subtitle.isNullOrEmpty() })
        adapter.notifyDataSetChanged()
    }
}
