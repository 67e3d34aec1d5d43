/*
 * Runs the view model's account details use case and returns its result.
 */
package com.renmenia.directdeposit.presentation.landing

suspend fun DirectDepositLandingViewModel.loadAccountDetails() = accountDetailsUseCase()
