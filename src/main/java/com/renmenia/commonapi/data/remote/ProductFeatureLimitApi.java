/*
 * Declares a single suspend Retrofit call that fetches the product feature limits for a program
 * code.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.productfeaturelimit.ProductFeatureLimitsResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ProductFeatureLimitApi {

    /**
     * The result is wrapped in Response, so the caller checks the status before reading the body.
     */
    @GET("baasgateway/v1/api/{program_code}/productfeaturelimits")
    Object getProductFeatureLimits(
        @Path("program_code") @NotNull String programCode,
        @NotNull Continuation<? super Response<ProductFeatureLimitsResponse>> continuation
    );
}
