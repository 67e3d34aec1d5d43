/*
 * Forwards each ACH repository operation to a single AchApi endpoint and wraps that call in
 * requestApiCall, so callers get an ApiResult of the endpoint's response type. Every call sends
 * CommonApiConfig.countryCode as its first argument. The value is read inside the block when the
 * call runs, so it must be set before any method here is used. The class holds only the injected
 * api, so its methods share no other state and need no set call order.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.AchApi
import com.renmenia.commonapi.domain.model.ach.AchAccountSelection
import com.renmenia.commonapi.domain.model.ach.AchDeliveryDateResponse
import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse
import com.renmenia.commonapi.domain.model.ach.AchTransferAssessmentResponse
import com.renmenia.commonapi.domain.model.ach.AchTransferResponse
import com.renmenia.commonapi.domain.model.ach.ExternalBankAccountsResponse
import com.renmenia.commonapi.domain.model.ach.GetLinkTokenResponse
import com.renmenia.commonapi.domain.model.ach.LinkExternalBankAccountsResponse
import com.renmenia.commonapi.domain.model.ach.request.AchBankAccountUpdate
import com.renmenia.commonapi.domain.model.ach.request.AchDeliveryDateRequest
import com.renmenia.commonapi.domain.model.ach.request.AchTransferAssessmentRequest
import com.renmenia.commonapi.domain.model.ach.request.AchTransferCancelRequest
import com.renmenia.commonapi.domain.model.ach.request.AchTransferRequest
import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

/**
 * Repository implementation for ACH operations.
 */
class AchRepositoryImpl(
    private val api: AchApi
) : AchRepository {

    /**
     * The result comes from the eligibility check endpoint, and the country code is the only input
     * sent.
     */
    override suspend fun getBankAccounts(): ApiResult<AchEligibilityResponse> {
        return requestApiCall {
            api.checkEligibility(CommonApiConfig.countryCode)
        }
    }

    /**
     * Requests a link token from the API, with the country code as the only input.
     */
    override suspend fun getAchLimits(): ApiResult<GetLinkTokenResponse> {
        return requestApiCall {
            api.getLinkToken(CommonApiConfig.countryCode)
        }
    }

    override suspend fun addBankAccount(request: AchDeliveryDateRequest): ApiResult<AchDeliveryDateResponse> {
        return requestApiCall {
            // The request is split into three positional arguments in the order schedule date,
            // delivery type, transfer type; changing this order could send values under the wrong
            // parameters if their types match.
            api.getDeliveryDate(
                CommonApiConfig.countryCode,
                request.scheduleDate,
                request.achDeliveryType,
                request.achTransferType
            )
        }
    }

    override suspend fun verifyBankAccount(request: AchTransferAssessmentRequest): ApiResult<AchTransferAssessmentResponse> {
        return requestApiCall {
            // The assessment request is passed to the API unchanged.
            api.assessTransfer(CommonApiConfig.countryCode, request)
        }
    }

    override suspend fun deleteBankAccount(transferIdentifier: String): ApiResult<Unit> {
        return requestApiCall {
            // The bare identifier is wrapped in an AchTransferCancelRequest, so callers supply
            // only the id; the Unit result carries no body.
            api.cancelTransfer(
                CommonApiConfig.countryCode,
                AchTransferCancelRequest(transferIdentifier)
            )
        }
    }

    override suspend fun getAchStatus(): ApiResult<ExternalBankAccountsResponse> {
        return requestApiCall {
            // Fetches the external bank accounts known for the configured country.
            api.getExternalBankAccounts(CommonApiConfig.countryCode)
        }
    }

    override suspend fun updateBankAccount(request: AchBankAccountUpdate): ApiResult<Unit> {
        return requestApiCall {
            // Sends the status update request unchanged and returns Unit, so success carries no
            // data.
            api.updateExternalAccountStatus(CommonApiConfig.countryCode, request)
        }
    }

    override suspend fun linkExternalBankAccounts(
        request: AchAccountSelection
    ): ApiResult<LinkExternalBankAccountsResponse> {
        return requestApiCall {
            // The account selection is forwarded as is to the link endpoint.
            api.linkExternalBankAccount(CommonApiConfig.countryCode, request)
        }
    }

    override suspend fun initiateAchTransfer(request: AchTransferRequest): ApiResult<AchTransferResponse> {
        return requestApiCall{
            // The transfer request goes to the initiate endpoint without any local checks.
            api.initiateTransfer(CommonApiConfig.countryCode, request)
        }
    }
}
