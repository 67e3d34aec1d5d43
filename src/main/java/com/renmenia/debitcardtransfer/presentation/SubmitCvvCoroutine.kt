/*
 * Turns a CVV submission into either a transfer confirmation dialog or an error. It shows
 * progress, then asks the transfer view model to compute the fee and total for the fragment's
 * source card and amount. On success it builds the confirmation data, shows the dialog and reports
 * an analytics event. On failure it delegates to the fragment's error handling. Both paths hide
 * progress first and end by clearing the input field's focus.
 */
package com.renmenia.debitcardtransfer.presentation

import androidx.core.os.bundleOf
import com.renmenia.core.extentions.formatCurrency
import com.renmenia.debitcardtransfer.presentation.views.DebitCardTransferConfirmTransferDialog
import com.renmenia.greendotmobilesdk.R
import com.renmenia.security.fraud.AnalyticsEvent
import java.util.Currency
import java.util.Locale

suspend fun submitCvvCoroutine(fragment: DebitCardTransferVerifyCvvFragment) {
    // Each callback below hides this progress indicator as its first step, so it is removed
    // whether the calculation succeeds or fails.
    fragment.showProgress()
    fragment.transferViewModel.calculateTransferFeeAndTotalAmount(
        fragment.sourceCardId,
        fragment.amount,
        { fee, totalAmount ->
            fragment.hideProgress()
            val data =
                DebitCardTransferConfirmTransferDialog.DebitCardTransferConfirmData(
                    amount = fragment.amount.formatCurrency(Currency.getInstance(Locale.US), false),
                    fee = fee.formatAmount(false),
                    totalAmount = totalAmount.formatAmount(false),
                    fromAccountName = fragment.cardPrefix,
                    fromAccountNameSuffix = fragment.cardSuffix,
                    toAccountName = fragment.recipientName,
                    toAccountNameSuffix = fragment.recipientAccount,
                    footNote = fragment.getString(
                        R.string.debit_card_transfer_min_fee_message,
                        fragment.memo,
                        fragment.fee.formatCurrency(Currency.getInstance(Locale.US), false)
                    ),
                )
            val dialog = DebitCardTransferConfirmTransferDialog()
            dialog.arguments = bundleOf("BankTransferConfirmTransferDialogArgList" to data)
            // The child fragment manager makes the dialog owned by this fragment rather than the
            // activity.
            dialog.show(fragment.childFragmentManager, "BankTransferConfirmTransferDialog")
            AnalyticsEvent.DebitCardDeposit_State_DepositConfirmShown.report()
            fragment.binding.inputField.clearFocus()

        },
        { errorMessage ->
            fragment.hideProgress()
            // The CVV error text appears only if handleError runs the handleOtherError fallback.
            fragment.handleError(
                handleOtherError = {
                    fragment.showCvvError(errorMessage)
                }
            )
            fragment.binding.inputField.clearFocus()
        },
    )

}
