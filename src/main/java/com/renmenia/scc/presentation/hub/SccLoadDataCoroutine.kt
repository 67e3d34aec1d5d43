/*
 * Runs the view model's check account use case on that use case's own dispatcher and returns its
 * result.
 */
package com.renmenia.scc.presentation.hub

import kotlinx.coroutines.withContext

class SccLoadDataCoroutine(private val viewModel: SCCHubViewModel) {
    suspend fun invokeSuspend() = run {
        val checkAccountUseCase = viewModel.checkAccountUseCase
        withContext(checkAccountUseCase.dispatcher) {
            checkAccountUseCase()
        }
    }
}
