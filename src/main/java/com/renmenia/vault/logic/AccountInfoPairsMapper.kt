package com.renmenia.vault.logic

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.core.extentions.formatDate
import com.renmenia.core.extentions.toDate
import com.renmenia.core.extentions.toDisplayText
import com.renmenia.greendotmobilesdk.StringRes
import java.util.Locale

/**
 * Turns a transaction detail response into label and value pairs for display.
 */
internal class AccountInfoPairsMapper(
    private val viewModel: VaultDetailsViewModel,
    private val account: AccountTransaction
) : (TransactionDetailResponse) -> List<Pair<String, String>> {
    override fun invoke(data: TransactionDetailResponse): List<Pair<String, String>> {
        val bankId = account.bankId?.toDisplayText()
        // Order is fixed: bank id, account name, created date, account number. A missing value or
        // a null parse result becomes an empty string.
        val pairs = listOf(
            viewModel.toIdNamePair(
                id = StringRes.vault_bank_id,
                name = bankId.orEmpty()
            ),
            viewModel.buildAccountNamePair(data),
            viewModel.toIdNamePair(
                id = StringRes.vault_created_date,
                name = account.createdDate
                    ?.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, true)
                    ?.formatDate("MMMM d, yyyy")
                    .orEmpty()
            ),
            viewModel.toIdNamePair(
                id = StringRes.vault_account_number,
                name = data.details?.accountNumber?.toDisplayText().orEmpty()
            )
        )
        return pairs
    }

}
