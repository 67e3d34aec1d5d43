/*
 * Runs the bank-account status update on the use case's dispatcher and returns its ApiResult.
 * withContext suspends the caller, runs the update on that dispatcher, then resumes the caller in
 * its original context with the result.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.commonapi.domain.model.ach.request.AchBankAccountUpdate
import com.renmenia.linkaccount.usecase.UpdateBankAccountStatusCoroutine
import kotlinx.coroutines.withContext

internal class DeleteBankAccountJob(
    private val viewModel: LinkAccountDashboardViewModel,
    private val request: AchBankAccountUpdate
) {
    suspend operator fun invoke(): ApiResult<Unit> {
        return withContext(viewModel.manageCardsAndAccountsUseCase.dispatcher) {
            UpdateBankAccountStatusCoroutine(viewModel.manageCardsAndAccountsUseCase, request)()
        }
    }
}
