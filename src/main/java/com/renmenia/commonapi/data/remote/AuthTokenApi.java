/*
 * Declares the Retrofit endpoints for signing in and handling tokens: password and SSO login, SDK
 * initialisation, creating and deleting login tokens, on-behalf-of, device and requested tokens,
 * re-authentication checks, web flow creation, logout and password change. Some paths carry the
 * program code and some do not, so callers must know which form each call takes. Each method is a
 * Kotlin suspend function with a trailing Continuation. Each reply is wrapped in Retrofit's
 * Response, which leaves non-success statuses for the caller to inspect. The interface keeps no
 * state between calls.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.auth.request.LoginWebFlowRequest;
import com.renmenia.commonapi.domain.model.auth.request.DeleteSecureTokenRequest;
import com.renmenia.commonapi.domain.model.auth.request.SdkTokenRequest;
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest;
import com.renmenia.commonapi.domain.model.auth.request.ReAuthenticateValidationRequest;
import com.renmenia.commonapi.domain.model.auth.request.DeviceTokenRequest;
import com.renmenia.commonapi.domain.model.auth.request.SsoLoginRequest;
import com.renmenia.commonapi.domain.model.auth.request.RequestTokenRequest;
import com.renmenia.commonapi.domain.model.auth.response.LoginWebFlowResponse;
import com.renmenia.commonapi.domain.model.auth.response.AuthTokenDeviceResponse;
import com.renmenia.commonapi.domain.model.auth.response.DeviceTokenResponse;
import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse;
import com.renmenia.commonapi.domain.model.auth.response.LoginTokenResponse;
import com.renmenia.commonapi.domain.model.auth.response.AuthTokenIngoResponse;
import com.renmenia.commonapi.domain.model.auth.response.SecureTokenResponse;
import com.renmenia.commonapi.domain.model.auth.response.SsoLoginResponse;
import com.renmenia.commonapi.domain.model.auth.response.RequestTokenResponse;
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordRequest;
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthTokenApi {
    /**
     * Among these methods, only login sends the fixed header IS_PRE_LOGIN: true, and it is added
     * to every request login makes.
     */
    @Headers({"IS_PRE_LOGIN: true"})
    @POST("baasgateway/v1/api/auth/{programCode}/token/login")
    Object login(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull LoginTokenRequest request,
            @NotNull Continuation<? super Response<LoginTokenResponse>> continuation
    );

    @POST("baasgateway/v1/api/auth/{programCode}/token/login/token")
    Object createLoginToken(
            @Path("programCode") @NotNull String programCode,
            @NotNull Continuation<? super Response<SecureTokenResponse>> continuation
    );

    /**
     * The token to remove travels in DeleteSecureTokenRequest, while the path names only the
     * program.
     */
    @POST("baasgateway/v1/api/auth/{programCode}/token/login/token/delete")
    Object deleteLoginToken(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull DeleteSecureTokenRequest request,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    /**
     * SSO login and SDK initialisation have no program code in their paths, so any program context
     * they need has to come from their request bodies.
     */
    @POST("baasgateway/v1/api/auth/token/login/sso")
    Object loginWithSso(
            @Body @NotNull SsoLoginRequest request,
            @NotNull Continuation<? super Response<SsoLoginResponse>> continuation
    );

    @POST("baasgateway/v1/api/auth/sdk/initialize")
    Object initializeSdk(
            @Body @NotNull SdkTokenRequest request,
            @NotNull Continuation<? super Response<SdkTokenResponse>> continuation
    );

    /**
     * Three path segments are filled from programCode, account and user. acknowledgeFlag is a
     * primitive boolean, so it is always sent, for example as obotoken?acknowledgeFlag=false, and
     * is never left out.
     */
    @GET("baasgateway/v1/api/auth/{programCode}/account/{account}/user/{user}/obotoken")
    Object getOboToken(
            @Path("programCode") @NotNull String programCode,
            @Path("account") @NotNull String account,
            @Path("user") @NotNull String user,
            @Query("acknowledgeFlag") boolean acknowledgeFlag,
            @NotNull Continuation<? super Response<AuthTokenIngoResponse>> continuation
    );


    @POST("baasgateway/v1/api/auth/{programCode}/reauthenticatevalidation")
    Object validateReauthentication(
            @Path(value = "programCode") @NotNull String programCode,
            @Body @NotNull ReAuthenticateValidationRequest request,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    /**
     * The path token/device serves three verbs: this GET reads by the userIdentify query, the POST
     * in registerDevice sends a body, and the DELETE in deleteDeviceToken removes by the deviceId
     * query.
     */
    @GET("baasgateway/v1/api/auth/token/device")
    Object getDeviceToken(
            @Query("userIdentify") @NotNull String isUserIdentify,
            @NotNull Continuation<? super Response<AuthTokenDeviceResponse>> continuation
    );

    @POST("baasgateway/v1/api/auth/token/device")
    Object registerDevice(
            @Body @NotNull DeviceTokenRequest request,
            @NotNull Continuation<? super Response<DeviceTokenResponse>> continuation
    );

    /**
     * Logout takes no argument besides the Continuation, and Response<Unit> drops any body,
     * leaving the status as the only result.
     */
    @DELETE("baasgateway/v1/api/auth/token/logout")
    Object logout(
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    @DELETE("baasgateway/v1/api/auth/token/device")
    Object deleteDeviceToken(
            @Query("deviceId") @NotNull String deviceId,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    /**
     * The flow name is URL-encoded into the last path segment, so for a flow of login the request
     * goes to token/webflow/create/login.
     */
    @POST("baasgateway/v1/api/auth/token/webflow/create/{flow}")
    Object createWebflow(
            @Path("flow") @NotNull String flow,
            @Body @NotNull LoginWebFlowRequest request,
            @NotNull Continuation<? super Response<LoginWebFlowResponse>> continuation
    );

    /**
     * The Authorization header value is taken from the argument on each call, so the caller
     * supplies the whole value, including any scheme prefix.
     */
    @POST("baasgateway/v1/api/auth/{programCode}/token/request")
    Object requestToken(
            @Path("programCode") @NotNull String programCode,
            @Header("Authorization") @NotNull String authorization,
            @Body @NotNull RequestTokenRequest request,
            @NotNull Continuation<? super Response<RequestTokenResponse>> continuation
    );

    /**
     * Password change is the only method here whose path lacks the auth segment; it sits at
     * {programCode}/user/password instead.
     */
    @POST("baasgateway/v1/api/{programCode}/user/password")
    Object changePassword(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull ChangePasswordRequest request,
            @NotNull Continuation<? super Response<ChangePasswordResponse>> continuation
    );
}
