/*
 * Builds the confirmation screen shown after a payee is added. It turns the added payee's data
 * into detail rows, fills the title, subtitle and button labels from string resources, and routes
 * the two buttons. Rows are built as DetailRow values through newResultModel, filtered on content
 * and mustKeep, then mapped to TransactionDetailInfoUiModel items. The primary button opens the
 * payment screen for this payee, and the secondary button returns to the billers list in view
 * mode.
 */
package com.renmenia.billpay.presentation.billers

import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.renmenia.billpay.CalendarCache
import com.renmenia.billpay.presentation.base.BillPayBaseSuccessResultFragment
import com.renmenia.billpay.presentation.base.DetailRow
import com.renmenia.commonui.adapter.DetailUiType
import com.renmenia.commonui.adapter.TransactionDetailInfoUiModel
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

class AddPayeeSuccessResultFragment : BillPayBaseSuccessResultFragment() {

    /**
     * Row order depends on payee type: a merchant gets name, account number, zip code and note,
     * while any other type, or a null payee, gets name, mailing address, account number and note.
     */
    override fun getAdapterItems(): List<TransactionDetailInfoUiModel> {
        val payee = getAddPayeeData()
        val items = mutableListOf<DetailRow>()

        // This test is case-sensitive, so a type of "merchant" takes the else branch; inside this
        // branch the ignore-case mustKeep check is therefore always true, and the zip row stays
        // even when the zip is empty.
        if (payee?.payeeType == "Merchant") {
            items.add(nameItem)
            items.add(accountNumberItem)
            val labelZip = getString(StringRes.billPayValueZipCodeTitle)
            val zip = payee?.zip.orEmpty()
            items.add(
                newResultModel(
                    labelZip,
                    zip,
                    mustKeep = payee?.payeeType.equals("Merchant", ignoreCase = true)
                )
            )
            items.add(noteItem)
        } else {
            items.add(nameItem)
            val labelAddress = getString(StringRes.billPayValueAddressTitle)
            val address = payee?.getMailingAddress().orEmpty()
            // The address row is not marked mustKeep, so a payee with no mailing address shows
            // only name, account number and note.
            items.add(newResultModel(labelAddress, address))
            items.add(accountNumberItem)
            items.add(noteItem)
        }

        // Rows without content are dropped unless they are marked to always show
        return items
            .filter { it.content.isNotEmpty() || it.mustKeep }
            .map { TransactionDetailInfoUiModel(it.title, it.content, DetailUiType.AltUiType()) }
    }

    override fun getTitle(): String = getString(StringRes.addPayeeSuccessTitle)
    override fun getSubtitle(): String {
        val payee = getAddPayeeData()
        // The match ignores case; any other type, including a null payee, formats the selected
        // year instead.
        val adding = if (payee?.payeeType.equals("Person", ignoreCase = true)) {
            CalendarCache.selectedMonth.toString()
        } else {
            CalendarCache.selectedYear.toString()
        }
        return getString(StringRes.addPayeeSuccessMessage, payee?.name, adding)
    }

    override fun getPrimaryButtonText(): String = getString(StringRes.addPayeeSuccessFooter)
    override fun getSecondaryButtonText(): String = getString(StringRes.addPayeeSuccessSecondaryButton)

    /**
     * These getters rebuild their row and reread the payee data on every access; the name row has
     * no mustKeep, so an empty name drops it.
     */
    private val nameItem: DetailRow get() = newResultModel(getString(StringRes.billPayValueNameTitle), getAddPayeeData()?.name.orEmpty())
    /**
     * The account number and note rows are always shown, even when their content is empty.
     */
    private val accountNumberItem
        get() = newResultModel(
            getString(StringRes.billPayValueAccountNumberTitle),
            getAddPayeeData()?.accountNumber.orEmpty(),
            mustKeep = true
        )
    private val noteItem get() = newResultModel(getString(StringRes.billPayValueNoteTitle), getAddPayeeData()?.memo.orEmpty(), mustKeep = true )

    override fun onPrimaryAction() {
        // The non-inclusive popUpTo clears the screens above the billers list but keeps it, so
        // going back from the payment screen lands on billers.
        val extras = NavOptions.Builder().setPopUpTo(ViewIds.billersDestination, false).build()
        findNavController().navigate(
            ViewIds.billPaymentDestination,
            bundleOf(
                "bundle_key_bill_payment_payee" to getAddPayeeData(),
                "bundle_key_cancel_payment_detail_operation_resource" to 3,
                "bundle_key_payment_action_type" to 18
            ),
            extras
        )
    }

    override fun onSecondaryAction() {
        // The inclusive pop removes the existing billers entry, so the navigate below replaces it
        // with a fresh one in view-billers mode instead of stacking a second copy.
        val extras = NavOptions.Builder().setPopUpTo(ViewIds.billersDestination, true).build()
        findNavController().navigate(
            ViewIds.billersDestination,
            bundleOf("key_bill_pay_is_view_billers" to true),
            extras
        )
        dismiss()
    }
}
