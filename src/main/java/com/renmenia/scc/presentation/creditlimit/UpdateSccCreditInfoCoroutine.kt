/*
 * Sends a credit info request through creditLineUseCase on that use case's own dispatcher and
 * returns the result typed as ApiResult<CreditLineRange>.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.model.securedcreditcard.SccCreditInfoRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineRange
import com.renmenia.commonapi.domain.usecase.invoke
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

/**
 * Generic types are erased, so the cast checks only ApiResult, not its payload type.
 */
@Suppress("UNCHECKED_CAST")
suspend fun SCCUpdateCreditLineViewModel.updateSccCreditInfo(creditInfo: SccCreditInfoRequest) =
    withContext(creditLineUseCase.dispatcher) { creditLineUseCase(creditInfo) as ApiResult<CreditLineRange> }
