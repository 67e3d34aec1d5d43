/*
 * Loads product feature limits, transfer fee info and linked debit cards at the same time, then
 * merges them into one DebitCardTransferData. The three requests start together inside
 * withContext, and the result waits for all of them. The merge runs only when all three return
 * Success. Otherwise the caller gets one generic Failure, and the individual errors are dropped.
 */
package com.renmenia.debitcardtransfer.usecase

import com.renmenia.commonapi.domain.model.productfeaturelimit.ProductFeatureLimitsResponse
import com.renmenia.commonapi.domain.repository.ProductFeatureLimitRepository
import com.renmenia.core.data.Money
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GetDebitCardTransferDataUseCase(

    private val limitRepository: ProductFeatureLimitRepository,
    private val getDebitCardTransferFeeInfoUseCase: GetDebitCardTransferFeeInfoUseCase,
    private val getLinkedDebitCardsUseCase: GetLinkedDebitCardsCoroutine,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(): ApiResult<DebitCardTransferData> = withContext(dispatcher) {
        // Each async runs as a child of the withContext scope, so the calls overlap. Awaiting them
        // in sequence below does not make them run one after another.
        val limitDeferred = async { limitRepository.getProductFeatureLimits() }
        val feeDeferred = async { getDebitCardTransferFeeInfoUseCase() }
        val debitCardsDeferred = async { getLinkedDebitCardsUseCase() }

        val limitResponse = limitDeferred.await()
        val feeResult = feeDeferred.await()
        val cardsResult = debitCardsDeferred.await()

        if (limitResponse is ApiResult.Success && feeResult is ApiResult.Success && cardsResult is ApiResult.Success) {
            val dto = DebitCardTransferData()

            // A null fee pair, which means the fee list was empty, leaves both fee fields null.
            feeResult.data.let {
                dto.feePercentage = it?.first
                dto.minFeeAmount = it?.second
            }

            // Only the first iFTTopUp entry with the external debit card per-use limit type is
            // used. If no entry matches, both amount limits stay null.
            limitResponse.data?.limits?.iFTTopUp?.firstOrNull {
                it.limittype == ProductFeatureLimitsResponse.LimitType.ExternalDebitCardInPerUseLimit
            }?.let {
                dto.minTransferAmount = Money(it.minamount)
                dto.maxTransferAmount = Money(it.maxamount)
            }

            // A null card response leaves the count at zero and the list null. A missing
            // maxcardsallowed also becomes zero.
            cardsResult.data?.let { cardData ->
                dto.maxAllowLinkCount = cardData.maxcardsallowed ?: 0
                dto.linkedDebitCardsList = cardData.externalcards
            }

            ApiResult.Success(dto)
        } else {
            ApiResult.Failure(ApiException(""))
        }
    }
}
