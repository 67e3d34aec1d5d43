/*
 * Runs the view model's terms use case and returns whatever it yields.
 */
package com.renmenia.directdeposit.presentation.landing

suspend fun DirectDepositLandingViewModel.fetchOverdraftProtectionTermUrl() = getTermsUseCase()
