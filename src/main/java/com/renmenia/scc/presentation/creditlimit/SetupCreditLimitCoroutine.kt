package com.renmenia.scc.presentation.creditlimit

/**
 * Always passes 1 as the first argument; only accountId varies between calls.
 */
suspend fun SetupCreditLimitViewModel.setupCreditLimit(accountId: String) = sccCreditLimitUseCase.fetchCreditLimit(
    1,
    accountId
)
