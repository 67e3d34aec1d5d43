/*
 * When invoked, changes lock status to true for the first cached secured-card account, sending an
 * empty identifier if none is cached.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository

class SelectDefaultCardAction(private val fragment: SCCHubFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.changeLockStatus(
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                ?: "",
            true
        )
    }
}
