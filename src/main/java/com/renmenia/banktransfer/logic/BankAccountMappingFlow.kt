/*
 * Presents an upstream flow of account responses as a cold flow of boolean results, and nothing
 * runs until a downstream collector arrives.
 */
package com.renmenia.banktransfer.logic

import com.renmenia.commonapi.domain.model.ach.ExternalBankAccountsResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Мапит Flow<ApiResult<ExternalBankAccountsResponse>> в Flow<ApiResult<Boolean>>
 * где Boolean означает hasExternalAccounts
 */
    class BankAccountMappingFlow(
        private val upstream: Flow<ApiResult<ExternalBankAccountsResponse>>
    ): Flow<ApiResult<Boolean>> {
        override suspend fun collect(collector: FlowCollector<ApiResult<Boolean>>) {
            // Each downstream collect subscribes to upstream anew, and MappingCollector converts
            // every item before it reaches the downstream collector.
            upstream.collect(MappingCollector(collector))
        }
    }
