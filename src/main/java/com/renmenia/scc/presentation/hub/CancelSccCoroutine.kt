/*
 * Runs the view model's cancel-payment use case on that use case's own dispatcher and returns its
 * result.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.usecase.cancelSCCPaymentInvokeSuspend

internal class CancelSccCoroutine(
    val viewModel: SCCHubViewModel,
    val cardId: Int
) {
    suspend fun cancel(): Any? {
        val cancelUseCase = viewModel.cancelSCCPaymentUseCase
        val dispatcher = cancelUseCase.dispatcher
        // withContext suspends the caller until the cancel call finishes on that dispatcher.
        return kotlinx.coroutines.withContext(dispatcher) { cancelUseCase.cancelSCCPaymentInvokeSuspend(cardId) }
    }
}
