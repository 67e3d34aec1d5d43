/*
 * Fetches bank accounts from achRepository on the use case's dispatcher and returns the result
 * unchanged, with no analytics call.
 */
package com.renmenia.linkaccount.usecase

import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

class AchEligibilityCheckCoroutine(
    private val useCase: ManageCardsAndAccountsUseCase
) {
    suspend operator fun invoke() = withContext(useCase.dispatcher) {
        useCase.achRepository.getBankAccounts()
    }
}
