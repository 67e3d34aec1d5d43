/*
 * Declares Retrofit endpoints for direct-deposit switches and the manual deposit form, each
 * relative to the client's base URL and keyed by a program code path segment. Each method takes a
 * trailing Continuation, so Kotlin callers invoke it as a suspend function, and the Object return
 * type is how that suspend signature appears in Java.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.directdeposit.CreateSwitchTokenResponse;
import com.renmenia.commonapi.domain.model.directdeposit.DirectDepositFormResponse;
import com.renmenia.commonapi.domain.model.directdeposit.UpdateSwitchStatusRequest;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DirectDepositApi {

    /**
     * Sends a POST with no body, and the new token arrives inside the wrapped Response. An HTTP
     * error status comes back as an unsuccessful Response, not as a thrown exception.
     */
    @POST("baasgateway/v1/api/{programCode}/directdeposit/switches")
    Object createSwitchToken(
        @Path("programCode") @NotNull String programCode,
        @NotNull Continuation<? super Response<CreateSwitchTokenResponse>> continuation
    );

    /**
     * Retrofit URL-encodes switchId into the path. The response body is typed Object, so success
     * is read from the status.
     */
    @PATCH("baasgateway/v1/api/{programCode}/directdeposit/switches/{switchId}")
    Object updateSwitchStatus(
        @Path("programCode") @NotNull String programCode,
        @Path("switchId") @NotNull String switchId,
        @Body @NotNull UpdateSwitchStatusRequest request,
        @NotNull Continuation<? super Response<Object>> continuation
    );

    /**
     * Reads the form for the given program code only.
     */
    @GET("baasgateway/v1/api/{programCode}/directdeposit/manualform")
    Object getManualForm(
        @Path("programCode") @NotNull String programCode,
        @NotNull Continuation<? super Response<DirectDepositFormResponse>> continuation
    );
}
