package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionsResponse
import kotlinx.coroutines.CoroutineDispatcher

class GetLastTransactionsUseCase(
    private val getTransactionByAccountUseCase: TransactionsUseCase,
    val dispatcher: CoroutineDispatcher,
) {
    suspend fun getLastTransactions(cardAccountIdentifier: String?): List<AccountTransaction> {
        val limit = 4
        // A failed load throws through getOrThrow, so no partial list is returned.
        var response: TransactionsResponse = getTransactionByAccountUseCase.loadTransactions(
            limit,
            "",
            "",
            false,
            cardAccountIdentifier
        )?.getOrThrow() ?: TransactionsResponse()

        // Counts pending plus posted entries.
        val transactionsSize = response.sortTransactions().size

        // Only the shortfall is requested: with three found, the second call asks for one, with
        // isWaitingAuth true and no account identifier.
        if (transactionsSize < 4) {
            val pageSize = 4 - transactionsSize
            val newApiResult = getTransactionByAccountUseCase.loadTransactions(
                pageSize,
                "",
                "",
                true,
            )
            val newResponse: TransactionsResponse = newApiResult?.getOrThrow() ?: TransactionsResponse()
            response = TransactionsUseCase.mergeTransactions(response, newResponse)
        }

        return response.sortTransactions()
    }
}
