/*
 * Suspend contract, seen from Java through its Continuation, that takes access and refresh tokens
 * and resumes with an ApiResult wrapping RefreshTokenResponse rather than a raw HTTP Response.
 */
package com.renmenia.authentication.domain.repository;

import com.renmenia.authentication.domain.model.RefreshTokenResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface AuthRepository {

	Object refreshToken(
			@NotNull String accessToken,
			@NotNull String refreshToken,
			@NotNull Continuation<? super ApiResult<RefreshTokenResponse>> continuation);
}
