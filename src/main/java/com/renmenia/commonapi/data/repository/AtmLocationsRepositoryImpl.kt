/*
 * Forwards a LocationsRequest to the remote source's getLocations call inside requestApiCall, so
 * callers receive an ApiResult instead of a raw response.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.LoanRemoteSource
import com.renmenia.commonapi.domain.model.location.LocationsRequest
import com.renmenia.commonapi.domain.model.location.LocationsResponse
import com.renmenia.commonapi.domain.repository.LocationRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

internal class AtmLocationsRepositoryImpl(
    private val apiService: LoanRemoteSource
) : LocationRepository {
    override suspend fun getNearbyLocations(request: LocationsRequest): ApiResult<LocationsResponse> {
        return requestApiCall {
            // The configured country code fills both of the first two parameters, the location
            // type is sent as its value, and the last argument is null.
            apiService.getLocations(
                CommonApiConfig.countryCode,
                CommonApiConfig.countryCode,
                request.locationType.value,
                request.latitude,
                request.longitude,
                request.city,
                request.postalCode,
                null
            )
        }
    }
}
