/*
 * Returns masked or full card display info, loading the card into the use case's cachedCard only
 * once and reusing it on later calls.
 */
package com.renmenia.managecard.domain.usecase

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.managecard.domain.model.VirtualCardInfo
import kotlinx.coroutines.withContext

// GetCardPrivateDataUseCase
suspend fun getVirtualCardPrivateDataSuspend(
    useCase: GetCardPrivateDataUseCase,
    paymentInstrumentId: String,
    accountId: String,
    includePrivateData: Boolean
): ApiResult<VirtualCardInfo> {
    // The cache ignores the IDs, so once it is set, calls with other account or instrument IDs get
    // the same card.
    if (useCase.cachedCard == null) {
        val result = withContext(useCase.dispatcher) {
            // A failed lookup throws out of this function instead of returning a failed ApiResult.
            useCase.repository.getPaymentInstrumentBalance(accountId, paymentInstrumentId).getOrThrow()
        }
        useCase.cachedCard = result.paymentInstrument
    }

    return if(includePrivateData) {
        ApiResult.Success(
            useCase.buildCardDetails(useCase.cachedCard)
        )
    } else {
        ApiResult.Success(
            useCase.buildMaskedCard(useCase.cachedCard)
        )
    }
}
