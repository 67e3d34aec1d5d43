package com.renmenia.commonapi.domain.repository;

import com.aldania.networkcorelib.connections.financialhealth.data.FinancialHealthDataRequest;
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialHealthDataResponse;
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialHealthSummaryResponse;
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
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<FinancialHealthDataResponse>> continuation);

    /**
     * Get financial health summary
     */
    Object getFinancialHealthSummary(
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<FinancialHealthSummaryResponse>> continuation);

    /**
     * Save financial health data
     */
    Object saveFinancialHealthData(
            @NotNull FinancialHealthDataRequest params,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<Unit>> continuation);
}
