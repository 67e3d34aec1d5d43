/*
 * Turns a transaction detail response and the listed account transaction into the five rows and
 * description of the detail screen. It is invoked as a function, and the view model builds each
 * row. Most row values come from the account transaction; only the status comes from the response.
 * The view model's showAccountName decides which of the second and third rows shows the memo and
 * which shows the account label.
 */
package com.renmenia.debitcardtransfer.logic

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.core.extentions.normalize
import com.renmenia.core.extentions.parseDate
import com.renmenia.debitcardtransfer.logic.DebitCardTransferTransactionDetailViewModel.DebitCardTransferDetailUiData
import com.renmenia.greendotmobilesdk.R

class DetailUiDataMapper(
    private val viewModel: DebitCardTransferTransactionDetailViewModel,
    private val account: AccountTransaction
) :
    Function1<TransactionDetailResponse, DebitCardTransferDetailUiData> {
    override fun invoke(detail: TransactionDetailResponse): DebitCardTransferDetailUiData {
        // First row uses the alt style with no margins; a null name shows as empty.
        val createDetailItemWith =
            viewModel.createDetailItem(
                R.string.greendotui_merchant_name, account.name ?: "",
                true
            )
        // True puts the memo here and the label in the next row; false swaps them, so each appears
        // exactly once.
        val createDetailItemWithCategory = viewModel.createDetailItem(
            R.string.greendotui_category,
            if (viewModel.showAccountName){
                account.memo ?: ""
            }
            else{
                viewModel.accountLabel
            },
            false, marginVertical = 2, valueMarginStart = 6)
        val createDetailItem2WithCategory = viewModel.createDetailItem(
            R.string.greendotui_from,
            if (viewModel.showAccountName){
                viewModel.accountLabel
            }
            else{
                account.memo ?: ""
            },
            false, marginVertical = 2, valueMarginStart = 6)
        // Parses a UTC timestamp with milliseconds and reformats it as full month name, day and
        // year; a null date or null parse result leaves the row empty.
        val dateStr =
            account.transactionDate?.let { parseDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true) }
                ?.let {
                    it.formatDateWithPattern("MMMM d, yyyy")
                }
        val dateItem = viewModel.createDetailItem(
            R.string.greendotui_date, dateStr ?: "",
            false
        )
        val statusLabel =
            detail.transfer?.transferStatus?.let { it.normalize() }
        val statusItem = viewModel.createDetailItem(
            R.string.greendotui_status,
            statusLabel ?: "", isAlt = false
        )
        // Row order is fixed; descriptionText always carries the memo regardless of
        // showAccountName.
        return DebitCardTransferDetailUiData(
            items = listOf(
                createDetailItemWith,
                createDetailItemWithCategory,
                createDetailItem2WithCategory,
                dateItem,
                statusItem
            ),
            descriptionText = account.memo ?: ""
        )
    }
}
