/*
 * Calls the credit limit use case with 2 and the given account id.
 */
package com.renmenia.scc.presentation.creditlimit

suspend fun CreditLimitViewModel.increaseLimit(accountId: String) = sccCreditLimitUseCase(2, accountId)
