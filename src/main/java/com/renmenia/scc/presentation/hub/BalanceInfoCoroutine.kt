/*
 * Suspends on the view model's balance info use case and returns its result.
 */
package com.renmenia.scc.presentation.hub

suspend fun SCCHubViewModel.loadBalanceInfo() =
    getSCCBalanceInfoUseCase()
