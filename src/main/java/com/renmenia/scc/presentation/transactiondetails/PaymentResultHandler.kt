/*
 * Turns an account-details response into two display labels for a transaction and writes them into
 * Ref holders supplied by the caller, so the caller sees the new values. It then stores the pair
 * as the view model's party names, refreshes its transaction items and tracks the shared event as
 * a success.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.ApplicationProvider.application
import kotlin.jvm.internal.Ref

class PaymentResultHandler(
    private val viewModel: TransactionDetailsViewModel,
    private val primaryLabel: Ref.ObjectRef<String>,
    private val secondaryLabel: Ref.ObjectRef<String>
) : (TransactionDetailResponse) -> Unit {
    override fun invoke(result: TransactionDetailResponse) {
        applyAccountDetails(result)
    }

    fun applyAccountDetails(accountDetails: TransactionDetailResponse) {
        val transactionData = viewModel.transactionDetails?.transaction
        val transfer = accountDetails.transfer

        // Without a transfer, the labels keep whatever the refs already held, yet they are still
        // published below.
        if (transfer != null) {
            val bankName = transfer.bankName ?: transactionData?.bankName ?: ""
            val lastFour = transfer.last4BankAccountNumber ?: transactionData?.last4BankAccountNumber ?: ""

            if (bankName.isNotEmpty()) {
                val type = transfer.bankAccountType
                // For example, bank name "First Bank", type CHECKING and last four "**1234" give
                // "First Bank CHECKING *1234", because existing asterisks are stripped before one
                // is prepended.
                primaryLabel.element = "$bankName $type *${lastFour.replace("*", "")}"
                secondaryLabel.element =
                    application?.getString(StringRes.target_last_four_pan, transfer.targetInformation?.last4Pan) ?: ""
            } else {
                primaryLabel.element =
                    application?.getString(StringRes.source_last_four_account, transfer.sourceInformation?.last4AccountNumber)
                        ?: ""
                secondaryLabel.element =
                    application?.getString(StringRes.target_last_four_pan, transfer.targetInformation?.last4Pan) ?: ""
            }
        }

        viewModel.partyNames = primaryLabel.element to secondaryLabel.element
        viewModel.updateTransactionItems()
        viewModel.transactionEvent.resultDetail = "success"
        viewModel.trackEvent(viewModel.transactionEvent)
    }
}
