/*
 * Wraps the repository's card swap status fetch as a suspending no-argument call.
 */
package com.renmenia.cardswap

import com.renmenia.commonapi.domain.repository.CardSwapRepository

class CardSwapUrlSuspendLambda(
    private val repository: CardSwapRepository
) {
    suspend operator fun invoke() = repository.getCardSwapStatus()
}
