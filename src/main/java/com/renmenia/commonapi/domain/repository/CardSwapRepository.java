/*
 * Declares one Kotlin suspend call that takes no input and yields a CardSwapTokenResponse wrapped
 * in ApiResult.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.cardswap.CardSwapTokenResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface CardSwapRepository {
    Object getCardSwapStatus(@NotNull Continuation<? super ApiResult<CardSwapTokenResponse>> continuation);
}
