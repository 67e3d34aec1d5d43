/*
 * Runs the enrollment use case for a tier id on that use case's own dispatcher and returns its
 * result to the suspended caller.
 */
package com.renmenia.overdraft.presentation.agreement

import kotlinx.coroutines.withContext

internal suspend fun OverdraftAgreementViewModel.enrollInOverdraftCoroutine(tierId: String) =
    withContext(enrollInOverdraftUseCase.dispatcher) { enrollInOverdraftUseCase(tierId) }
