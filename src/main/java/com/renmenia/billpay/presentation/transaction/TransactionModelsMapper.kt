/*
 * Builds three display rows for one account transaction: account name, date and transfer status,
 * in that order. Name and date come from the account, and status comes from the detail response. A
 * missing value becomes an empty string, and every row has mustKeep set to false.
 */
package com.renmenia.billpay.presentation.transaction

import com.renmenia.billpay.presentation.transaction.model.TransactionModel
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.core.extentions.toTitleCase
import com.renmenia.core.extentions.parseDate
import com.renmenia.greendotmobilesdk.StringRes

class TransactionModelsMapper(
    private val presenter: BillPayTransactionDetailsViewModel,
    private val account: AccountTransaction
) :
    (TransactionDetailResponse) -> List<TransactionModel> {

    override fun invoke(response: TransactionDetailResponse): List<TransactionModel> {
        val result = mutableListOf<TransactionModel>()

        // The name is lowercased before toTitleCase is applied, and a null name gives an empty
        // value.
        var name = account.name?.lowercase()?.toTitleCase() ?: ""
        result.add(TransactionModel(StringRes.accountNameLabel, name, false))


        name = ""
        // If the date is null or fails to parse, the row keeps the empty string set just above.
        val date = account.date?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true)
            ?.formatDateWithPattern("MMMM d, yyyy")
        name = date ?: name
        result.add(TransactionModel(StringRes.dateLabel, name, false))


        // Status is read from the response's transfer, so a null transfer or a null status both
        // give an empty value.
        val status = response.transfer?.transferStatus?.lowercase()?.toTitleCase()
        name = status ?: ""
        result.add(TransactionModel(StringRes.statusLabel, name, false))


        return result
    }


}
