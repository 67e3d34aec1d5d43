/*
 * Sends the bank-account update given at construction through achRepository on the use case's
 * dispatcher, reports the outcome to analytics under the Unlink and ACH labels, and returns it
 * unchanged.
 */
package com.renmenia.linkaccount.usecase

import com.renmenia.commonapi.domain.model.ach.request.AchBankAccountUpdate
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

class UpdateBankAccountStatusCoroutine(
    private val useCase: ManageCardsAndAccountsUseCase,
    private val request: AchBankAccountUpdate
) {
    suspend operator fun invoke() = withContext(useCase.dispatcher) {
        val updateBankAccount = useCase.achRepository.updateBankAccount(request)
        useCase.analyticsUtils.trackApiResult("Unlink", "ACH", updateBankAccount)
        updateBankAccount
    }
}
