/*
 * Checks SCRA_Benefits eligibility for the first cached account. It passes a HubAccountLoadAction
 * bound to the fragment as the callback for the allowed path.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.featurecontrol.core.FeatureKey

internal class ScraBenefitsLaunchAction(
    val fragment: SCCHubFragment
) : ()->Unit {
    override fun invoke() {
        val feature = FeatureKey.SCRA_Benefits
        val cardsResponse = SecuredCardCache.cardsResponse
        // A missing cache, an empty account list or a null identifier all yield an empty account
        // id.
        val accountIdentifier = cardsResponse?.sccAccounts
            ?.firstOrNull()
            ?.accountIdentifier ?: ""
        fragment.checkEligibility(feature, aId = accountIdentifier, featureAllowed = HubAccountLoadAction(fragment))
    }
}
