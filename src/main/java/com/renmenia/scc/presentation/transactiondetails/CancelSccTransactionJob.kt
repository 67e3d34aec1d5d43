/*
 * Extension that lets the view model suspend on the cancel-payment use case for one transaction id
 * and returns whatever that suspending call yields.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.commonapi.domain.usecase.cancelSCCPaymentInvokeSuspend

internal suspend fun TransactionDetailsViewModel.cancelSccTransaction(transactionId: Int) =
    cancelSccPaymentUseCase.cancelSCCPaymentInvokeSuspend(transactionId)
