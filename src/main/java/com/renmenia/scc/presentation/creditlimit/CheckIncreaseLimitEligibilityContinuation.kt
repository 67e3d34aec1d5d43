/*
 * Runs the increase-eligibility check on the dispatcher held by the view model's
 * sccCLIEligibilityCheckUseCase and returns its ApiResult<Boolean>.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

internal class CheckIncreaseLimitEligibilityContinuation(
    private val viewModel: SCCUpdateCreditLineViewModel
) {
    /**
     * withContext suspends the caller until checkEligibility finishes, then resumes it on its own
     * context, so callers need not switch threads themselves.
     */
    suspend operator fun invoke(): ApiResult<Boolean> =
        withContext(viewModel.sccCLIEligibilityCheckUseCase.dispatcher) {
            viewModel.sccCLIEligibilityCheckUseCase.checkEligibility()
        }
}
