/*
 * Runs the view model's balance use case and returns its result.
 */
package com.renmenia.billpay.presentation.payment

internal suspend fun PaymentAmountInputViewModel.availableBalanceCoroutine() =
    getBalanceUseCase()
