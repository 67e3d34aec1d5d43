/*
 * Loads a transfer's details for one account transaction and turns them into labelled display
 * rows. loadDetailData fetches on the injected dispatcher and hands the response to
 * BuildItemsMapper, which calls back into buildItems. The result goes into mutableDetails, which
 * is exposed as details. Each row builder pairs a string resource with text and uses empty text
 * when a source field is missing. Several builders look up the transfer entry that matches the
 * account's transaction id.
 */
package com.renmenia.egift.presentation.transactions

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.commonapi.domain.model.account.TransactionType
import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.core.extentions.parseDate
import com.renmenia.core.extentions.toDisplayText
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.egift.presentation.transactions.model.TransactionModel
import com.renmenia.greendotmobilesdk.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TransactionDetailsViewModel(
    private val transactionsRepository: TransactionSearchRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Read from shared storage on first use, then cached for the life of this ViewModel; a value
     * that is not a String becomes an empty string.
     */
    private val accountIdentifier: String by lazy {
        sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
    }
    private val mutableDetails = MutableLiveData<UiState<List<TransactionModel>>>()

    /**
     * This is the same instance as mutableDetails, the target handed to launchTransformed, so
     * observers see whatever it stores.
     */
    val details = mutableDetails

    fun loadDetailData(account: AccountTransaction) {
        // Fetches the transfer details on the dispatcher and maps them into display rows
        launchTransformed(
            {
                withContext(dispatcher) {
                    // A missing transfer identifier is sent as an empty string, and the call is
                    // still made.
                    transactionsRepository.getAccountDetails(accountIdentifier, account.transferIdentifier ?: "")
                }
            },
            mutableDetails,
            transform = BuildItemsMapper(this, account)
        )
    }

    fun findMatchingParty(
        details: TransactionDetailResponse,
        account: AccountTransaction
    ): TransactionDetailResponse.EGiftPurchaseDetail? {
        // Returns null when there is no transfer, its identifier is null, it has no detail list,
        // or no entry's transaction id equals the account's; if several match, the first one wins.
        return details.transfer
            ?.takeIf { it.transferIdentifier != null }
            ?.transDetails
            ?.find { it.transactionIdentifier == account.transactionId }
    }

    fun recipientName(
        details: TransactionDetailResponse,
        account: AccountTransaction
    ): String {
        val firstName = details.transfer?.targetInformation?.firstName.orEmpty()
        val lastName = details.transfer?.targetInformation?.lastName.orEmpty()

        // Each name part falls back on its own: with target first name Ann, an empty target last
        // name and matching entry last name Lee, the result is Ann Lee.
        val name1 = if (firstName.isEmpty())
            findMatchingParty(details, account)?.targetInformation?.firstName.orEmpty()
        else firstName

        val name2 = if (lastName.isEmpty())
            findMatchingParty(details, account)?.targetInformation?.lastName.orEmpty()
        else lastName

        // The parts are joined with one space even when one is empty, so two empty parts give a
        // single space.
        return "$name1 $name2"
    }

    fun transactionTypeItem(account: AccountTransaction) =
        TransactionModel(R.string.transaction_detail_type, account.transactionType?.toDisplayText().orEmpty())

    fun merchantItem(details: TransactionDetailResponse) =
        TransactionModel(R.string.transaction_detail_memo, details.transfer?.memo.orEmpty())

    fun balanceItem(details: TransactionDetailResponse) =
        TransactionModel(R.string.transaction_detail_status, details.transfer?.transferStatus?.toDisplayText().orEmpty())

    fun dateItem(account: AccountTransaction): TransactionModel {
        // A null date, or a null parse result, gives empty text, so this row is dropped when the
        // items are applied.
        val date = account.transactionDate?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true)
            ?.formatDateWithPattern("MMMM d, yyyy")
            .orEmpty()
        return TransactionModel(R.string.transaction_detail_date, date)
    }

    fun recipientItem(
        details: TransactionDetailResponse,
        account: AccountTransaction
    ) = TransactionModel(
        R.string.transaction_detail_item,
        findMatchingParty(details, account)?.purchaseItem.orEmpty()
    )

    fun buildItems(
        details: TransactionDetailResponse,
        account: AccountTransaction
    ) =
        when (account.transactionType?.lowercase()) {
            // Compares the lowercased transaction type with the promo id; the promo layout has
            // five rows and no sent-to or received-from name row.
            TransactionType.EGIFTPROMO.id -> listOf(
                transactionTypeItem(account),
                merchantItem(details),
                dateItem(account),
                recipientItem(details, account),
                balanceItem(details),
            )

            else -> {
                val recipientName = recipientName(details, account)
                // A null credit flag counts as not debit, so the row reads "received from".
                val recipientField = if (account.isCredit == false) R.string.transaction_detail_sent_to else R.string.transaction_detail_received_from
                // Builds six rows; only the name row sets mustKeep, so it is never removed by the
                // empty-content filter when the items are applied.
                listOf(
                    transactionTypeItem(account),
                    TransactionModel(recipientField, recipientName, mustKeep = true),
                    merchantItem(details),
                    dateItem(account),
                    recipientItem(details, account),
                    balanceItem(details),
                )
            }
        }
}
