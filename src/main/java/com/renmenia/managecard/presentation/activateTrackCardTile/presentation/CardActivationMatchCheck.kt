/*
 * When invoked, this compares cardId with the accountIdentifier of the first cached secured-card
 * account and navigates to UpdateAddressRoute with the result. A missing cache, an empty account
 * list or a null identifier all fall back to an empty string. In those cases a non-empty cardId
 * never matches.
 */
package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.UpdateAddressRoute

class CardActivationMatchCheck(private val cardId: String) : () -> Unit {
    override fun invoke() {
        val accountIdentifier =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                ?: ""
        val isCardIdentifierMatches = cardId == accountIdentifier
        val destination =
            UpdateAddressRoute(isCardIdentifierMatches)
        ArouterNavigator.resolveNavigation(null, ArouterNavigator.buildPostcard(destination))
    }
}
