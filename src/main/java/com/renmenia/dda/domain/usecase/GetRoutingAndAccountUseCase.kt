/*
 * Starts both lookups at once inside one coroutine scope and returns their unwrapped results
 * together as one success result.
 */
package com.renmenia.dda.domain.usecase

import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetRoutingAndAccountUseCase(
    val getAccountDetailsUseCase: GetAccountDetailsUseCase,
    val getPrimaryCardUseCase: GetPrimaryCardUseCase,
    val dispatcher: CoroutineDispatcher
) {
    // Loads account details and the primary card in parallel
    suspend operator fun invoke() = coroutineScope {
        // Both calls are launched before either is awaited, so they run concurrently; awaiting
        // account details first only fixes the order of unwrapping.
        val accountDetailsDef = async { getAccountDetailsUseCase() }
        val primaryCardDef = async { getPrimaryCardUseCase() }
        val accountNumber = accountDetailsDef.await().getOrThrow()
        val primaryCard = primaryCardDef.await().getOrThrow()

        // The pair holds account details first and the primary card second.
        ApiResult.Success(
            Pair(accountNumber, primaryCard)
        )
    }
}
