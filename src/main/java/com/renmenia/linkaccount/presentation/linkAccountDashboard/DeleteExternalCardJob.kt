/*
 * Deletes an external debit card through the use case, running on its dispatcher and handing back
 * the ApiResult.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.commonapi.domain.model.externalcards.request.ExternalCardIdentifierRequest
import com.renmenia.linkaccount.usecase.DeleteExternalDebitCardCoroutine
import kotlinx.coroutines.withContext

internal class DeleteExternalCardJob(
    private val viewModel: LinkAccountDashboardViewModel,
    private val request: ExternalCardIdentifierRequest
) {
    suspend operator fun invoke(): ApiResult<Unit> {
        // withContext suspends until the delete finishes, so the result is ready when invoke
        // returns; cancelling the caller also cancels the delete.
        return withContext(viewModel.manageCardsAndAccountsUseCase.dispatcher) {
            DeleteExternalDebitCardCoroutine(viewModel.manageCardsAndAccountsUseCase, request)()
        }
    }
}
