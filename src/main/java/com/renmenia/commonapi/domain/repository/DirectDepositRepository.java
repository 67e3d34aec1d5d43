/*
 * Declares direct deposit calls as Kotlin suspend functions: two fetches without input, and one
 * update keyed by account id and a DirectDepositStatus.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.directdeposit.CreateSwitchTokenResponse;
import com.renmenia.commonapi.domain.model.directdeposit.DirectDepositFormResponse;
import com.renmenia.commonapi.domain.model.directdeposit.DirectDepositStatus;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface DirectDepositRepository {

    // --- DIRECT DEPOSIT ---

    Object getDirectDeposit(@NotNull Continuation<? super ApiResult<DirectDepositFormResponse>> continuation);

    /**
     * The ApiResult is typed Object, so success carries an untyped body that callers must cast or
     * ignore; both inputs are marked non-null.
     */
    Object updateDirectDeposit(@NotNull String accountId, @NotNull DirectDepositStatus directDepositStatus, @NotNull Continuation<? super ApiResult<Object>> continuation);

    // --- DIRECT DEPOSIT SWITCH ---

    Object getDirectDepositSettings(@NotNull Continuation<? super ApiResult<CreateSwitchTokenResponse>> continuation);
}
