/*
 * Declares paged transaction queries as Kotlin suspend functions, plus one detail lookup by
 * account id and transaction id, each wrapped in ApiResult.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse;
import com.renmenia.commonapi.domain.model.account.TransactionsResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface TransactionSearchRepository {
    public Object updateAccount(Integer pageSize, @NotNull String accountId, @NotNull String startDate, @NotNull String endDate, @NotNull String sortOrder, String cursor, @NotNull Continuation<? super ApiResult<TransactionsResponse>> continuation);

    /**
     * This method has the same parameters and result type as updateAccount, so a call meant for
     * one also type-checks against the other.
     */
    public Object createAccount(Integer pageSize, @NotNull String accountId, @NotNull String startDate, @NotNull String endDate, @NotNull String sortOrder, String cursor, @NotNull Continuation<? super ApiResult<TransactionsResponse>> continuation);

    public Object getAccountDetails(@NotNull String accountId, @NotNull String transactionId, @NotNull Continuation<? super ApiResult<TransactionDetailResponse>> continuation);
}
