/*
 * Declares two GETs under the library/features route that take the same featureId query, one for
 * feature data and one for the customer's eligibility.
 */
package com.renmenia.commonapi.data.remote

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.featurecontrol.LibraryFeaturesEligibilityResponse
import com.renmenia.commonapi.domain.model.featurecontrol.LibraryFeaturesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Feature library: which features exist for the program and whether the customer may use them. */
interface FeatureApi {

    /**
     * When programCode is omitted, CommonApiConfig.countryCode is read at each call, so a later
     * change to it affects later calls; getFeatures uses the same default.
     */
    @GET("baasgateway/v1/api/{programCode}/library/features/eligibility")
    suspend fun getFeatureEligibility(
        @Path("programCode") programCode: String = CommonApiConfig.countryCode,
        @Query("featureId") featureId: String,
    ): Response<LibraryFeaturesEligibilityResponse>

    @GET("baasgateway/v1/api/{programCode}/library/features")
    suspend fun getFeatures(
        @Path("programCode") programCode: String = CommonApiConfig.countryCode,
        @Query("featureId") featureId: String,
    ): Response<LibraryFeaturesResponse>
}
