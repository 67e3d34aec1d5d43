/*
 * Builds an ordered list of four label/text pairs from a transaction detail response plus the
 * account transaction given at construction. Missing source values become empty strings rather
 * than dropping an entry, so the list always has exactly four entries.
 */
package com.renmenia.vault.logic

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.core.extentions.formatDateWithPattern as formatDate
import com.renmenia.core.extentions.toDate
import com.renmenia.core.extentions.toDisplayText
import com.renmenia.greendotmobilesdk.StringRes
import java.util.Locale

class AccountInfoPairsMapper(
    private val viewModel: VaultTransactionDetailViewModel,
    private val account: AccountTransaction
) : (TransactionDetailResponse) -> List<Pair<Int, String>> {
    /**
     * Runs with the view model as receiver, so it can call that view model's helpers; the list
     * keeps the order written here.
     */
    override fun invoke(data: TransactionDetailResponse): List<Pair<Int, String>> = with(viewModel) {
        val bankId = account.bankName?.toDisplayText()
        val pairs = listOf(
            StringRes.vault_bank_id.toIdNamePair(bankId.orEmpty()
            ),
            viewModel.buildAccountNamePair(data),
            StringRes.vault_created_date.toIdNamePair(account.transactionDate
                    ?.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true)
                    ?.formatDate("MMMM d, yyyy")
                    .orEmpty()
            ),
            StringRes.vault_account_number.toIdNamePair(data.transfer?.targetInformation?.accountNumber?.toDisplayText().orEmpty()
            )
        )
        pairs
    }

}
