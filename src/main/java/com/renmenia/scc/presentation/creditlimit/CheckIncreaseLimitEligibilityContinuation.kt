package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.usecase.CLIEligibilityCheckContinuation
import kotlinx.coroutines.withContext

internal class CheckIncreaseLimitEligibilityContinuation(
    private val viewModel: SCCUpdateCreditLineViewModel
) {
    /**
     * The check runs on the use case's own dispatcher, and the caller resumes on its own context
     * afterwards.
     */
    suspend operator fun invoke(): Result<Boolean> =
        withContext(viewModel.eligibilityCheckUseCase.dispatcher) {
            CLIEligibilityCheckContinuation(viewModel.eligibilityCheckUseCase).invoke()
        }
}
