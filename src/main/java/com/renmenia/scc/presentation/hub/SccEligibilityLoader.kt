/*
 * Starts the fragment's eligibility check for the eStatements feature against the first cached
 * secured card account, passing StatementsNavigator as the featureAllowed argument.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.featurecontrol.core.FeatureKey

class SccEligibilityLoader(private val fragment: SCCHubFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val featureKey = FeatureKey.eStatements
        // Falls back to an empty string when the cache has no response, no account list or no
        // accounts.
        val accountId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
        fragment.checkEligibility(
            libraryFeatureName = featureKey,
            aId = accountId,
            featureAllowed = StatementsNavigator,
        )
    }
}
