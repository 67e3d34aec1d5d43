/*
 * Declares suspend Retrofit calls for the experian financial-health feature: fetching a redirect
 * URL, and reading or updating opt-in. The request and response models come from the network core
 * library.
 */
package com.renmenia.commonapi.data.remote;

import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInOutRequest;
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInResponse;
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialWebUrlResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FinancialHealthApi {

    /**
     * The boolean path value is converted with toString, so true gives .../redirectUrl/true and
     * false gives .../redirectUrl/false.
     */
    @GET("baasgateway/v1/api/{program_code}/experian/{feature}/redirectUrl/{NewAccountAdded}")
    Object getRedirectUrl(
        @Path("program_code") @NotNull String programCode,
        @Path("feature") @NotNull String feature,
        @Path("NewAccountAdded") boolean newAccountAdded,
        @NotNull Continuation<? super Response<FinancialWebUrlResponse>> continuation
    );

    /**
     * Reads the current opt-in state.
     */
    @GET("baasgateway/v1/api/{program_code}/experian/optin")
    Object getOptIn(
        @Path("program_code") @NotNull String programCode,
        @NotNull Continuation<? super Response<FinancialOptInResponse>> continuation
    );

    /**
     * This is a PUT with a body and a Unit result, so only the Response status tells the caller
     * whether the opt-in change was accepted.
     */
    @PUT("baasgateway/v1/api/{program_code}/experian/optin")
    Object updateOptIn(
        @Path("program_code") @NotNull String programCode,
        @Body @NotNull FinancialOptInOutRequest body,
        @NotNull Continuation<? super Response<Unit>> continuation
    );
}
