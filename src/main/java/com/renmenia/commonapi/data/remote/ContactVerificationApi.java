/*
 * Declares Retrofit endpoints for checking a user's contact details under a program code: sending
 * a multi-factor code, verifying the code the user entered, and validating a postal address. Each
 * is a Kotlin suspend function with a trailing Continuation and a Response-wrapped reply.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.auth.request.SendCodeRequest;
import com.renmenia.commonapi.domain.model.auth.request.VerifyCodeRequest;
import com.renmenia.commonapi.domain.model.auth.response.SendCodeResponse;
import com.renmenia.commonapi.domain.model.auth.response.VerifyCodeResponse;
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest;
import com.renmenia.commonapi.domain.model.contact.AddressVerificationResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ContactVerificationApi {

    @POST("baasgateway/v1/api/{programCode}/contact/sendmfacode")
    Object sendMfaCode(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull SendCodeRequest sendMfaCodeRequest,
            @NotNull Continuation<? super Response<SendCodeResponse>> continuation);

    /**
     * Verification uses PUT while sending the code uses POST, so the two calls differ in verb as
     * well as in path and body type.
     */
    @PUT("baasgateway/v1/api/{programCode}/contact/verifymfacode")
    Object verifyMfaCode(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull VerifyCodeRequest verifyMfaCodeRequest,
            @NotNull Continuation<? super Response<VerifyCodeResponse>> continuation);

    /**
     * The address check posts VerifyAddressRequest and decodes the reply into
     * AddressVerificationResult.
     */
    @POST("baasgateway/v1/api/{programCode}/contact/verifyaddress")
    Object verifyAddress(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull VerifyAddressRequest verifyAddressRequest,
            @NotNull Continuation<? super Response<AddressVerificationResult>> continuation);
}
