/*
 * Implements ExternalCardsRepository by forwarding each operation to one ExternalCardsApi endpoint
 * inside requestApiCall, which yields the ApiResult each signature declares. Every request sends
 * CommonApiConfig.countryCode, read when the call runs, ahead of the caller's argument.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.ExternalCardsApi
import com.renmenia.commonapi.domain.model.externalcards.AddExternalCardsResponse
import com.renmenia.commonapi.domain.model.externalcards.GetExternalDebitCardsResponse
import com.renmenia.commonapi.domain.model.externalcards.request.AddExternalCardsRequest
import com.renmenia.commonapi.domain.model.externalcards.request.ExternalCardIdentifierRequest
import com.renmenia.commonapi.domain.model.externalcards.request.ExternalCardsTransferRequest
import com.renmenia.commonapi.domain.repository.ExternalCardsRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

internal class ExternalCardsRepositoryImpl(
    private val api: ExternalCardsApi
) : ExternalCardsRepository {

    /**
     * The transferCardId is passed unchanged to getExternalDebitCards.
     */
    override suspend fun getExternalCard(transferCardId: String): ApiResult<GetExternalDebitCardsResponse> = requestApiCall {
        api.getExternalDebitCards(CommonApiConfig.countryCode, transferCardId)
    }

    /**
     * Goes to the api's transferExternalCard endpoint, and the result is typed only as Any.
     */
    override suspend fun addExternalCard(request: ExternalCardsTransferRequest): ApiResult<Any> = requestApiCall {
        api.transferExternalCard(CommonApiConfig.countryCode, request)
    }

    /**
     * A successful deletion carries no payload, only Unit.
     */
    override suspend fun deleteExternalCard(request: ExternalCardIdentifierRequest): ApiResult<Unit> = requestApiCall {
        api.deleteExternalCard(CommonApiConfig.countryCode, request)
    }

    /**
     * Sends the AddExternalCardsRequest to the api's addExternalCard endpoint and returns its
     * AddExternalCardsResponse.
     */
    override suspend fun updateExternalCard(request: AddExternalCardsRequest): ApiResult<AddExternalCardsResponse> = requestApiCall {
        api.addExternalCard(CommonApiConfig.countryCode, request)
    }
}
