/*
 * Fetches external debit cards for the account identifier kept in shared storage, reports the
 * result to analytics under the IFT label, and returns it unchanged.
 */
package com.renmenia.linkaccount.usecase

import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

class DebitCardsDataCoroutine(
    private val useCase: ManageCardsAndAccountsUseCase
) {
    suspend operator fun invoke() = withContext(useCase.dispatcher) {
        val accountIdentifier =
            useCase.sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
        val getExternalCard = useCase.externalCardsRepository.getExternalCard(accountIdentifier)
        useCase.analyticsUtils.trackApiResult("Linked_cards_accts", "IFT", getExternalCard)
        getExternalCard
    }
}
