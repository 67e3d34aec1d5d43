package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.model.securedcreditcard.SccCreditInfoRequest
import com.renmenia.commonapi.domain.usecase.SccCreditLineCoroutine
import kotlinx.coroutines.withContext

/**
 * Runs the update on the use case's own dispatcher, not on the caller's context.
 */
suspend fun SCCUpdateCreditLineViewModel.updateSccCreditInfo(creditInfo: SccCreditInfoRequest) =
    withContext(creditLineUseCase.dispatcher, SccCreditLineCoroutine(creditLineUseCase, creditInfo))
