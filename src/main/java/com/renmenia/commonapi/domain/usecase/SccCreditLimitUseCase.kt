/*
 * Maps an action code to a lock, activate or unlock call on the secured-card repository, run on
 * the given dispatcher.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SccCreditLimitUseCase(
    private val repository: SecuredCreditCardRepository,
    private val dispatcher: CoroutineDispatcher
) {
    // type is the action's value, from 1 to 3
    suspend operator fun invoke(
        type: Int,
        customerId: String
    ) = withContext(dispatcher) {
        // 1 locks, 2 activates and 3 unlocks, so type 4 throws before any repository call is made.
        when (type) {
            2 -> {
                repository.activateCard(customerId)
            }

            3 -> {
                repository.unlockCard(customerId)
            }

            1 -> {
                repository.lockCard(customerId)
            }

            else -> throw NoWhenBranchMatchedException()
        }.takeIf {
            // A result that is neither Success nor Failure throws NoWhenBranchMatchedException
            // instead of being returned.
            it is ApiResult.Success
                    || it is ApiResult.Failure
        } ?: throw NoWhenBranchMatchedException()
    }
}
