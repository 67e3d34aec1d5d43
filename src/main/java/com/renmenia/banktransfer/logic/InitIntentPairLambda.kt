/*
 * Fetches external bank accounts and the available balance concurrently in the given scope, and
 * returns their data as a pair with the accounts first.
 */
package com.renmenia.banktransfer.logic

import com.renmenia.banktransfer.usecase.ExternalBankAccountsLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

        suspend fun BankTransferMakeTransferViewModel.initIntentPair(scope: CoroutineScope) = with(scope) {
            val externalAchResponseDeferred = async {
                // Only this call moves to the use case's dispatcher, while the balance call keeps
                // the scope's own context.
                withContext(transferUseCase.dispatcher) {
                    ExternalBankAccountsLambda(transferUseCase)()
                }.data
            }
            val ddaAvailableBalanceDeferred = async {
                availableBalanceUseCase().data
            }
            externalAchResponseDeferred.await() to ddaAvailableBalanceDeferred.await()
        }
