/*
 * Builds the confirmation screen for a saved payment from the base fragment's bill payment and
 * payee data. The icon and title depend on whether the payment has an identifier, and the detail
 * card is assembled as rows that are then filtered and mapped to UI models. The primary button
 * navigates back to a destination chosen by resultType and then dismisses the screen.
 */
package com.renmenia.billpay.presentation.payment

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.billpay.presentation.base.BillPayBaseSuccessResultFragment
import com.renmenia.billpay.presentation.base.DetailRow
import com.renmenia.commonapi.domain.model.billpay.FrequencyTypeStatus
import com.renmenia.commonui.adapter.DetailUiType
import com.renmenia.commonui.adapter.TransactionDetailInfoUiModel
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Success result fragment shown after a payment is saved.
 * Displays a detail card with the saved payment information.
 */
internal class PaymentSuccessResultFragment : BillPayBaseSuccessResultFragment() {

    /**
     * Lazy map from frequency to label resource, kept in declaration order; a null frequency, or
     * one missing from the map, gives an empty frequency row that the filter later drops.
     */
    private val frequencyLabels: Map<FrequencyTypeStatus, Int> by lazy(FrequencyLabelsProvider.instance)

    fun getToolbarTitle(): String = getString(StringRes.successToolbarTitle)

    override fun getIconDrawable(): Drawable? {
        val bp = getBillPaymentData()
        if (bp != null &&
            !bp.paymentIdentifier.isNullOrEmpty()
        ) {
            // The payment-id icon is used only when the payment has a non-empty identifier and the
            // drawable resolves; otherwise control falls through to the plain success icon.
            ContextCompat.getDrawable(requireContext(), ResourceIds.successWithPaymentIdIcon)?.let { return it }
        }
        return ContextCompat.getDrawable(requireContext(), ResourceIds.successIcon)
    }

    override fun getTitle(): String {
        val bp = getBillPaymentData()
        // Same rule as the icon: a non-empty payment identifier selects the payment-id title.
        val id = if (bp != null &&
            !bp.paymentIdentifier.isNullOrEmpty()
        ) {
            StringRes.successWithPaymentIdTitle
        } else {
            StringRes.successTitle
        }
        return getString(id)
    }

    override fun getSubtitle(): String? = null

    override fun getSecondaryButtonText(): String? = null

    override fun getPrimaryButtonText(): String = getString(StringRes.done)

    override fun getAdapterItems(): List<TransactionDetailInfoUiModel> {
        val bp = getBillPaymentData()
        val payee = getAddPayeeData()

        val rows = mutableListOf<DetailRow>()

        // Amount — use the bill payment amount if available, else the payee's input amount
        val amountForFormat = bp?.amount ?: payee?.inputAmount ?: BigDecimal.ZERO
        // With both amounts null, BigDecimal.ZERO is formatted, so the amount row still gets a
        // value.
        rows.add(newResultModel(getString(StringRes.paymentAmountValueTitle), CurrencyFormatter.formatCurrency(amountForFormat)))

        // Account – last 4 digits of PAN
        val pan = localDataSource.read(String::class, "LAST4PAN", "") as? String
        // The stored last-four digits are read with an empty default and inserted into the
        // paymentFromValue format string.
        rows.add(newResultModel(getString(StringRes.paymentFromValueTitle), getString(StringRes.paymentFromValue, pan)))

        // Payee name
        val payeeName = payee?.name ?: bp?.payeeName ?: ""
        // The payee's own name wins over the payment's payee name; with neither, the row is empty
        // and is filtered out below.
        rows.add(newResultModel(getString(StringRes.paymentToValueTitle), payeeName))

        // Frequency
        val frequencyText = bp?.frequencyType?.let { type ->
            frequencyLabels[type]?.let { getString(it) }
        } ?: ""
        rows.add(newResultModel(getString(StringRes.paymentFrequencyTitle), frequencyText))

        // Pay date
        val payDate = bp?.paymentDate
        // A missing or unparsable date gives an empty string, so the date row is dropped by the
        // filter below.
        rows.add(newResultModel(getString(StringRes.paymentToSendOnTitle), formatDateDisplay(payDate), singleLine = false))

        // Delivery date
        val deliveryDate = bp?.deliveryDate
        rows.add(newResultModel(getString(StringRes.paymentToDeliverByTitle), formatDateDisplay(deliveryDate), singleLine = false))

        // Note — always show, even if empty
        val note = bp?.note ?: ""
        rows.add(newResultModel(getString(StringRes.paymentToNoteTitle), note, mustKeep = true))

        // Convert DetailRow list to TransactionDetailInfoUiModel
        return rows
            .filter { it.content.isNotEmpty() || it.mustKeep }
            .map { row ->
                val detailUiType = if (row.singleLine) {
                    // Rows with singleLine get AltUiType and the rest get DefaultUiType; the two
                    // date rows pass singleLine = false and so get DefaultUiType.
                    DetailUiType.AltUiType()
                } else {
                    DetailUiType.DefaultUiType()
                }
                TransactionDetailInfoUiModel(row.title, row.content, detailUiType)
            }
    }

    // Converts a "yyyy-MM-dd" date to "MMM d, yyyy"; empty when missing or unparsable
    private fun formatDateDisplay(date: String?): String =
        date?.takeIf { it.isNotEmpty() }?.let { time ->
            val format = SimpleDateFormat("MMM d, yyyy", Locale.US)
            // Both formats use Locale.US, so the month abbreviations stay in English whatever the
            // device locale is.
            try {
                val theDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(time)
                format.format(theDate ?: Date())
            } catch (e: Exception) {
                ""
            }
        } ?: ""

    override fun onPrimaryAction() {
        val resultType = resultType
        // resultType 2 pops back to the biller-selection destination. Type 3 clears the stack up
        // to and including the bill pay list and opens a fresh list on the billers view. Any other
        // value pops back to bill pay home. The false argument to popBackStack keeps that
        // destination itself on the stack.
        if (resultType == 2) {
            findNavController().popBackStack(ViewIds.selectBillerDestination, false)
        } else if (resultType == 3) {
            val billPayListId = ViewIds.billPayListDestination
            val options = NavOptions.Builder()
                .setPopUpTo(billPayListId, inclusive = true)
                .build()
            findNavController().navigate(
                billPayListId,
                bundleOf("key_bill_pay_is_view_billers" to true),
                options
            )
        } else {
            findNavController().popBackStack(ViewIds.billPayHomeDestination, false)
        }
        // Dismissal follows navigation in every branch.
        dismiss()
    }

    /**
     * One shared instance serves as the lazy initializer; each fragment's lazy calls it once and
     * gets a new map.
     */
    private class FrequencyLabelsProvider : () -> Map<FrequencyTypeStatus, Int> {
        override fun invoke(): Map<FrequencyTypeStatus, Int> = linkedMapOf(
            FrequencyTypeStatus.FREQUENCY_ONE_TIME to StringRes.frequencyOneTime,
            FrequencyTypeStatus.FREQUENCY_WEEKLY to StringRes.frequencyWeekly,
            FrequencyTypeStatus.FREQUENCY_EVERY_TWO_WEEKS to StringRes.frequencyEveryTwoWeeks,
            FrequencyTypeStatus.FREQUENCY_EVERY_FOUR_WEEKS to StringRes.frequencyEveryFourWeeks,
            FrequencyTypeStatus.FREQUENCY_MONTHLY to StringRes.frequencyMonthly,
            FrequencyTypeStatus.FREQUENCY_EVERY_THREE_MONTHS to StringRes.frequencyEveryThreeMonths,
            FrequencyTypeStatus.FREQUENCY_EVERY_SIX_MONTHS to StringRes.frequencyEverySixMonths,
            FrequencyTypeStatus.FREQUENCY_ANNUALLY to StringRes.frequencyAnnually
        )

        companion object {
            val instance = FrequencyLabelsProvider()
        }
    }
}
