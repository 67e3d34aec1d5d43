/*
 * Retrofit suspend call (hence the trailing Continuation) that PUTs to the access-token endpoint,
 * sending the access token as Authorization and the refresh token in a refresh-token header.
 */
package com.renmenia.authentication.data.remote;

import com.renmenia.authentication.domain.model.RefreshTokenResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.PUT;

public interface AuthRemoteApi {

	@PUT("baasgateway/v1/api/auth/token/accesstoken")
	Object requestAccessToken(
			@Header("Authorization") @NotNull String accessToken,
			@Header("refresh-token") @NotNull String refreshToken,
			@NotNull Continuation<? super Response<RefreshTokenResponse>> continuation);
}
