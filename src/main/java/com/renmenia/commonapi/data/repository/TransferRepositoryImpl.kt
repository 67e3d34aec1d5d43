/*
 * Fetches transfer fees, gets an assessment quote and submits transfers through TransferApi. Each
 * method first switches to the injected dispatcher with withContext, so the network call runs on
 * that dispatcher whatever context the caller is in. Inside it, requestApiCall wraps the call so
 * the outcome comes back as an ApiResult. Every request carries the configured country code as the
 * client.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.TransferApi
import com.renmenia.commonapi.domain.model.transfer.request.TransactionCode
import com.renmenia.commonapi.domain.model.transfer.request.TransferAssessmentRequest
import com.renmenia.commonapi.domain.model.transfer.request.TransferRequest
import com.renmenia.commonapi.domain.model.transfer.response.TransferAssessmentResponse
import com.renmenia.commonapi.domain.model.transfer.response.TransferFeeInfoResponse
import com.renmenia.commonapi.domain.repository.TransferRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class TransferRepositoryImpl(
    private val api: TransferApi,
    private val dispatcher: CoroutineDispatcher
) : TransferRepository {
    /**
     * Only the type field of the TransactionCode is sent, as the endpoint's transactionCode.
     */
    override suspend fun getTransferFee(request: TransactionCode): ApiResult<TransferFeeInfoResponse> =
        withContext(dispatcher) {
            requestApiCall {
                api.getFees(
                    client = CommonApiConfig.countryCode,
                    transactionCode = request.type,
                )
            }
        }

    /**
     * The request is handed to createTransfer as passed, and the success value is typed as Any, so
     * callers get no typed response body from this method.
     */
    override suspend fun submitTransfer(request: TransferRequest): ApiResult<Any> =
        withContext(dispatcher) {
            requestApiCall {
                api.createTransfer(
                    client = CommonApiConfig.countryCode,
                    request = request
                )
            }
        }

    /**
     * The assessment request goes through unchanged, and the quote returns as a
     * TransferAssessmentResponse inside the ApiResult.
     */
    override suspend fun getTransferQuote(request: TransferAssessmentRequest): ApiResult<TransferAssessmentResponse> =
        withContext(dispatcher) {
            requestApiCall {
                api.assessTransfer(
                    client = CommonApiConfig.countryCode,
                    request = request
                )
            }
        }

}
