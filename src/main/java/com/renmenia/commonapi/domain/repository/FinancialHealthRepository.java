package com.renmenia.commonapi.domain.repository;

import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInOutRequest;
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialWebUrlResponse;
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Financial health repository interface for financial wellness operations
 */
public interface FinancialHealthRepository {

    /**
     * Get user's financial health data
     */
    Object getFinancialHealthData(
            @NotNull String userId,
            boolean useMock,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<FinancialWebUrlResponse>> continuation);

    /**
     * Get financial health summary
     */
    Object getFinancialHealthSummary(
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<FinancialOptInResponse>> continuation);

    /**
     * Save financial health data
     */
    Object saveFinancialHealthData(
            @NotNull FinancialOptInOutRequest params,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<Unit>> continuation);
}
