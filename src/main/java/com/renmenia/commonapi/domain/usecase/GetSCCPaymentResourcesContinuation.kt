/*
 * Fetches the card agreement for one resource id through the owner's repository.
 */
package com.renmenia.commonapi.domain.usecase

class GetSCCPaymentResourcesContinuation(
    private val owner: GetSCCPaymentResourcesUseCase,
    private val resourceId: String,
) {
    suspend fun invoke() = owner.repository.fetchCardAgreement(resourceId)
}
