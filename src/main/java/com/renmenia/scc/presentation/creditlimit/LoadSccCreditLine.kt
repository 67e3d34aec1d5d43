package com.renmenia.scc.presentation.creditlimit

import kotlinx.coroutines.withContext

private class LoadSccCreditLine(
    private val viewModel: SCCUpdateCreditLineViewModel,
) {
    suspend fun getSccCreditLine(): Any? {
        val creditLineUseCase = viewModel.creditLineUseCase
        // Switches to the use case's dispatcher for the repository call.
        return withContext(creditLineUseCase.dispatcher) {
            creditLineUseCase.repository.getSccCreditLine()
        }
    }
}
