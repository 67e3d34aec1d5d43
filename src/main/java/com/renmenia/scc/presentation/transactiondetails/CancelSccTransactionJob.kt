package com.renmenia.scc.presentation.transactiondetails

/**
 * The transaction id goes unchanged to cancelSccPaymentUseCase, whose result is returned.
 */
internal suspend fun TransactionDetailsViewModel.cancelSccTransaction(transactionId: Int) =
    cancelSccPaymentUseCase.invoke(transactionId)
