/*
 * Suspends until loadAndStoreLast4Pan's awaited result on the view model's use case arrives.
 */
package com.renmenia.scc.presentation.payment

import kotlinx.coroutines.withContext

suspend fun refreshDdaSuspend(viewModel: SCCPaymentViewModel) {
    viewModel.loadAndStoreLast4PanUseCase.loadAndStoreLast4Pan().await()
}
