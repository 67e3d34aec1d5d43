/*
 * Declares sign-in, token, password and profile operations as Kotlin suspend functions. Each takes
 * a trailing Continuation and returns Object, either the ApiResult or the coroutine suspension
 * marker. Inputs are typed request objects or plain strings. Four calls return ApiResult<Unit>, so
 * their success carries no body: deleteSecureToken, updateProfile, sendPasswordReset and logout.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.auth.request.DeleteSecureTokenRequest;
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest;
import com.renmenia.commonapi.domain.model.auth.request.LoginWebFlowRequest;
import com.renmenia.commonapi.domain.model.auth.request.ReAuthenticateValidationRequest;
import com.renmenia.commonapi.domain.model.auth.request.RequestTokenRequest;
import com.renmenia.commonapi.domain.model.auth.request.SdkTokenRequest;
import com.renmenia.commonapi.domain.model.auth.request.SsoLoginRequest;
import com.renmenia.commonapi.domain.model.auth.response.AuthTokenDeviceResponse;
import com.renmenia.commonapi.domain.model.auth.response.AuthTokenIngoResponse;
import com.renmenia.commonapi.domain.model.auth.response.DeviceTokenResponse;
import com.renmenia.commonapi.domain.model.auth.response.LoginTokenResponse;
import com.renmenia.commonapi.domain.model.auth.response.LoginWebFlowResponse;
import com.renmenia.commonapi.domain.model.auth.response.RequestTokenResponse;
import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse;
import com.renmenia.commonapi.domain.model.auth.response.SecureTokenResponse;
import com.renmenia.commonapi.domain.model.auth.response.SsoLoginResponse;
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordRequest;
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface AuthRepository {

    /**
     * rememberMe is a plain boolean with no default, so every caller must choose it explicitly;
     * the credentials are passed as raw strings.
     */
    Object login(@NotNull String username, @NotNull String password, boolean rememberMe, @NotNull Continuation<? super ApiResult<AuthTokenIngoResponse>> continuation);

    Object changePassword(@NotNull ChangePasswordRequest changePasswordRequest, @NotNull Continuation<? super ApiResult<ChangePasswordResponse>> continuation);

    Object getAuthChallenge(@NotNull SsoLoginRequest ssoLoginRequest, @NotNull Continuation<? super ApiResult<SsoLoginResponse>> continuation);

    Object getSecurityQuestions(@NotNull Continuation<? super ApiResult<DeviceTokenResponse>> continuation);

    /**
     * The method takes only a password and no username, so the account being checked is whatever
     * the implementation already holds.
     */
    Object verifyPassword(@NotNull String password, @NotNull Continuation<? super ApiResult<AuthTokenDeviceResponse>> continuation);

    Object getSecureToken(@NotNull Continuation<? super ApiResult<SecureTokenResponse>> continuation);

    Object deleteSecureToken(@NotNull DeleteSecureTokenRequest deleteSecureTokenRequest, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    /**
     * This is the only method here that takes an access token as an argument, so the caller must
     * already hold one before submitting answers.
     */
    Object submitSecurityAnswers(@NotNull String accessToken, @NotNull LoginWebFlowRequest loginWebFlowRequest, @NotNull Continuation<? super ApiResult<LoginWebFlowResponse>> continuation);

    /**
     * A device id string is paired with the request body, and both are marked non-null.
     */
    Object enrollDevice(@NotNull String deviceId, @NotNull RequestTokenRequest requestTokenRequest, @NotNull Continuation<? super ApiResult<RequestTokenResponse>> continuation);

    Object registerUser(@NotNull SdkTokenRequest sdkTokenRequest, @NotNull Continuation<? super ApiResult<SdkTokenResponse>> continuation);

    /**
     * This call yields Unit, so a changed profile is not echoed back; callers wanting fresh data
     * must fetch it separately.
     */
    Object updateProfile(@NotNull ReAuthenticateValidationRequest updateUserRequest, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    Object refreshToken(@NotNull LoginTokenRequest loginTokenRequest, @NotNull Continuation<? super ApiResult<LoginTokenResponse>> continuation);

    Object sendPasswordReset(@NotNull String username, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    /**
     * Logout takes no input, so which session ends is decided by the implementation, and success
     * is signalled only by the ApiResult itself.
     */
    Object logout(@NotNull Continuation<? super ApiResult<Unit>> continuation);
}
