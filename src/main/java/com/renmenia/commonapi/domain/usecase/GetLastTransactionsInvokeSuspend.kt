/*
 * Wraps getLastTransactions(order) in ApiResult.Success, so no error result is produced here.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.core.data.remote.ApiResult

suspend fun GetLastTransactionsUseCase.getLastTransactionsInvokeSuspend(order: String) =
    ApiResult.Success(getLastTransactions(order))
