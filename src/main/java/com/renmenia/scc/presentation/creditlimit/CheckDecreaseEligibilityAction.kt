package com.renmenia.scc.presentation.creditlimit

import kotlinx.coroutines.withContext

private class CheckDecreaseEligibilityAction(
    private val viewModel: AdjustCreditLimitViewModel,
) {
    suspend fun checkDecreaseEligibility(): Any? {
        val useCase = viewModel.sccCldEligibilityUseCase
        // The repository call runs on the use case's dispatcher, not the caller's coroutine
        // context.
        return withContext(useCase.dispatcher) {
            useCase.repository.checkDecreaseEligibility()
        }
    }
}
