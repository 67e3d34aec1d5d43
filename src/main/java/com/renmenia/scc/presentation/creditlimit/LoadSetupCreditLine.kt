package com.renmenia.scc.presentation.creditlimit

import kotlinx.coroutines.withContext

private class LoadSetupCreditLine(
    private val viewModel: SetupCreditLimitViewModel,
) {
    suspend fun getSccCreditLine(): Any? {
        val creditLineUseCase = viewModel.creditLineUseCase
        return withContext(creditLineUseCase.dispatcher) {
            creditLineUseCase.repository.getSccCreditLine()
        }
    }
}
