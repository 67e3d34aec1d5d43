/*
 * Declares one Kotlin suspend call that fetches a credit score for an enrollment id and a search
 * request, both marked non-null, and returns it in ApiResult.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse;
import com.renmenia.commonapi.domain.model.creditscore.CreditScoreSearchRequest;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface CreditScoreRepository {
    Object getCreditScore(@NotNull String enrollmentId, @NotNull CreditScoreSearchRequest creditScoreSearchRequest, @NotNull Continuation<? super ApiResult<CreditScoreResponse>> continuation);
}
