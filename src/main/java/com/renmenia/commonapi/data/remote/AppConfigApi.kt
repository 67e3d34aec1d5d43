/*
 * Fetches the SDK configuration with one GET: the appId argument fills the programCode segment,
 * and product is sent as a query.
 */
package com.renmenia.commonapi.data.remote

import com.renmenia.commonapi.domain.model.configuration.SDKConfigurationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The SDK's configuration for a program and platform. */
interface AppConfigApi {

    @GET("baasgateway/v1/api/{programCode}/library/sdkconfiguration")
    suspend fun getAppConfig(
        @Path("programCode") appId: String,
        @Query("product") product: String,
    ): Response<SDKConfigurationResponse>
}
