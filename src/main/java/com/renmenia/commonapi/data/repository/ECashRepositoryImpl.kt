/*
 * Implements the e-cash repository by forwarding each call to ECashApi with the country code from
 * CommonApiConfig added. Each call is wrapped in requestApiCall, and its ApiResult is returned
 * unchanged, so callers get that wrapper instead of a raw response.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.ECashApi
import com.renmenia.commonapi.domain.model.ecash.BarcodeRequest
import com.renmenia.commonapi.domain.model.ecash.BarcodesResponse
import com.renmenia.commonapi.domain.model.ecash.ECashPartnersResponse
import com.renmenia.commonapi.domain.repository.EcashRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

class ECashRepositoryImpl(val api: ECashApi) : EcashRepository {
    override suspend fun redeemEcash(
        extRefNum: String,
        offerId: String,
        accountId: String
    ): ApiResult<ECashPartnersResponse> {
        return requestApiCall {
            // The arguments go in this order: the fixed "V2" value, then the current country code,
            // then the caller's three identifiers.
            api.getECashPartners(
                "V2",
                CommonApiConfig.countryCode,
                extRefNum,
                offerId,
                accountId
            )
        }
    }

    override suspend fun sendEcash(request: BarcodeRequest): ApiResult<BarcodesResponse> {
        return requestApiCall {
            api.getBarcodes(
                CommonApiConfig.countryCode,
                request
            )
        }
    }
}
