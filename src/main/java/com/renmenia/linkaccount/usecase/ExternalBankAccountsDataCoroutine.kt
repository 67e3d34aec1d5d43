/*
 * Fetches ACH status from achRepository on the use case's dispatcher, reports it to analytics
 * under the ACH label, and returns it unchanged.
 */
package com.renmenia.linkaccount.usecase

import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

class ExternalBankAccountsDataCoroutine(
    private val useCase: ManageCardsAndAccountsUseCase
) {
    suspend operator fun invoke() = withContext(useCase.dispatcher) {
        val achNumberAuth = useCase.achRepository.getAchStatus()
        useCase.analyticsUtils.trackApiResult("Linked_cards_accts", "ACH", achNumberAuth)
        achNumberAuth
    }
}
