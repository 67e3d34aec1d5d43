/*
 * Reads the lock-or-block flag from the secured card cache on every call and passes it to the hub
 * fragment's lock state.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository

class SccStatusCallback(
    private val fragment: SCCHubFragment
): () -> Unit {

    override fun invoke() {
        val isLocked = SecuredCreditCardRepository.SecuredCardCache.isLockedOrBlocked()
        fragment.updateLockState(isLocked)
    }
}
