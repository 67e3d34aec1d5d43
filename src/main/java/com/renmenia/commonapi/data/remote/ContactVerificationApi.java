package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.auth.request.SendMfaCodeRequest;
import com.renmenia.commonapi.domain.model.auth.request.VerifyMfaCodeRequest;
import com.renmenia.commonapi.domain.model.auth.response.SendMfaCodeResponse;
import com.renmenia.commonapi.domain.model.auth.response.VerifyMfaCodeResponse;
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest;
import com.renmenia.commonapi.domain.model.contact.VerifyAddressResponse;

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
            @Body @NotNull SendMfaCodeRequest sendMfaCodeRequest,
            @NotNull Continuation<? super Response<SendMfaCodeResponse>> continuation);

    /**
     * Verifying uses PUT while sending the code uses POST. The verb is part of the request, so
     * switching it sends a different call.
     */
    @PUT("baasgateway/v1/api/{programCode}/contact/verifymfacode")
    Object verifyMfaCode(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull VerifyMfaCodeRequest verifyMfaCodeRequest,
            @NotNull Continuation<? super Response<VerifyMfaCodeResponse>> continuation);

    @POST("baasgateway/v1/api/{programCode}/contact/verifyaddress")
    Object verifyAddress(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull VerifyAddressRequest verifyAddressRequest,
            @NotNull Continuation<? super Response<VerifyAddressResponse>> continuation);
}
