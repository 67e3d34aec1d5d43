package com.renmenia.scc.presentation.creditlimit

/**
 * Always passes 1 (the security deposit's funding) as the first argument; only the amount varies between calls.
 */
suspend fun SetCreditLimitViewModel.setupCreditLimit(amount: String) = sccCreditLimitUseCase(
    1,
    amount
)
