/*
 * Runs the eligibility check for a limit increase on the dispatcher that the eligibility use case
 * itself supplies.
 */
package com.renmenia.scc.presentation.creditlimit

import kotlinx.coroutines.withContext

suspend fun CreditLimitEligibilityViewModel.checkIncreaseEligibility() = withContext(sccCLIEligibilityCheckUseCase.dispatcher) {
    sccCLIEligibilityCheckUseCase.checkEligibility()
}
