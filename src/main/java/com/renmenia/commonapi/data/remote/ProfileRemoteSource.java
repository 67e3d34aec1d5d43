/*
 * Declares suspend Retrofit calls for identity verification and enrollment completion. Two methods
 * post to the same user/idv path: one sends a typed request serialized by the converter, and the
 * other sends a prebuilt OkHttp body.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleRequest;
import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleResponse;
import com.renmenia.commonapi.domain.model.verification.request.SubmitIDVerificationRequest;
import com.renmenia.commonapi.domain.model.verification.request.SubmitIDVerificationDalratixRequest;
import com.renmenia.commonapi.domain.model.verification.response.VerificationResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProfileRemoteSource {

    /**
     * The SubmitIDVerificationRequest is serialized by the converter factory configured on the
     * Retrofit instance.
     */
    @POST("baasgateway/v1/api/{programCode}/user/idv")
    Object submitIdVerification(
        @Path("programCode") @NotNull String programCode,
        @Body @NotNull SubmitIDVerificationRequest body,
        @NotNull Continuation<? super Response<VerificationResponse>> continuation
    );

    /**
     * Posts its own request model to the idvsocure path and returns the same VerificationResponse
     * as the idv calls.
     */
    @POST("baasgateway/v1/api/{programCode}/user/idvsocure")
    Object submitIdVerificationDalratix(
        @Path("programCode") @NotNull String programCode,
        @Body @NotNull SubmitIDVerificationDalratixRequest body,
        @NotNull Continuation<? super Response<VerificationResponse>> continuation
    );

    /**
     * A RequestBody is sent as given and bypasses the converter, so its bytes and content type are
     * entirely the caller's responsibility.
     */
    @POST("baasgateway/v1/api/{programCode}/user/idv")
    Object submitIdVerificationBody(
        @Path("programCode") @NotNull String programCode,
        @Body @NotNull RequestBody body,
        @NotNull Continuation<? super Response<VerificationResponse>> continuation
    );

    /**
     * Completes enrollment with an ActivateDDALowHurdleRequest body and returns the matching
     * response model.
     */
    @POST("baasgateway/v1/api/{programCode}/enrollment/complete")
    Object completeEnrollment(
        @Path("programCode") @NotNull String programCode,
        @Body @NotNull ActivateDDALowHurdleRequest requestBody,
        @NotNull Continuation<? super Response<ActivateDDALowHurdleResponse>> continuation
    );
}
