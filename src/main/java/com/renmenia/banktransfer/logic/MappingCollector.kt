/*
 * Forwards each upstream result to a downstream collector, turning a Success into a boolean and
 * rebuilding a Failure with the same error.
 */
package com.renmenia.banktransfer.logic

import com.renmenia.commonapi.domain.model.ach.ExternalBankAccountsResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.flow.FlowCollector

        class MappingCollector(
            private val collector: FlowCollector<ApiResult<Boolean>>
        ) : FlowCollector<ApiResult<ExternalBankAccountsResponse>> {
            override suspend fun emit(value: ApiResult<ExternalBankAccountsResponse>) {
                // A null or false hasexternalaccounts becomes Success(false), and only an explicit
                // true gives Success(true).
                val mapped = when (value) {
                    is ApiResult.Success -> ApiResult.Success(value.value.hasexternalaccounts == true)
                    is ApiResult.Failure -> ApiResult.Failure(value.error)
                }
                collector.emit(mapped)
            }
        }
