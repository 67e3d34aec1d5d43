/*
 * Runs the view model's overdraft eligibility use case and returns its result.
 */
package com.renmenia.directdeposit.presentation.landing

suspend fun DirectDepositLandingViewModel.loadOverdraftCushionLimit() = getOverdraftEligibilityUseCase()
