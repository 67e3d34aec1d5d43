/*
 * Unlinks the external debit card named by the request given at construction, on the use case's
 * dispatcher, then reports the outcome to analytics under the Unlink and IFT labels and returns it
 * unchanged.
 */
package com.renmenia.linkaccount.usecase

import com.renmenia.commonapi.domain.model.externalcards.request.ExternalCardIdentifierRequest
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

class DeleteExternalDebitCardCoroutine(
    private val useCase: ManageCardsAndAccountsUseCase,
    private val request: ExternalCardIdentifierRequest
) {
    suspend operator fun invoke() = withContext(useCase.dispatcher) {
        val deleteExternalCard = useCase.externalCardsRepository.deleteExternalCard(request)
        useCase.analyticsUtils.trackApiResult("Unlink", "IFT", deleteExternalCard)
        deleteExternalCard
    }
}
