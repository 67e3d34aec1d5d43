/*
 * Declares one Retrofit suspend endpoint that fetches a card swap SSO token for a program code,
 * wrapped in Response so error statuses are returned rather than thrown.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.cardswap.CardSwapTokenResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CardSwapApi {
    @GET("baasgateway/v1/api/{program_code}/cardswap/ssotoken")
    Object getSsoToken(
            @Path("program_code") @NotNull String programCode,
            @NotNull Continuation<? super Response<CardSwapTokenResponse>> continuation);
}
