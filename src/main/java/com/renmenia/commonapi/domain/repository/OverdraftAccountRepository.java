package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.account.OverdraftEligibilityResponse;
import com.renmenia.commonapi.domain.model.common.CommonApiResponse;
import com.renmenia.core.data.remote.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * Account repository interface for account-related operations
 */
public interface OverdraftAccountRepository {

    /**
     * Get account details
     */
    Object getAccountDetails(
            @NotNull String accountId,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<CommonApiResponse>> continuation);
    
    /**
     * Get overdraft eligibility
     */
    Object getAccount(
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<OverdraftEligibilityResponse>> continuation);
    
    /**
     * Update account
     */
    Object updateAccount(
            @NotNull String accountId,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<CommonApiResponse>> continuation);
}
