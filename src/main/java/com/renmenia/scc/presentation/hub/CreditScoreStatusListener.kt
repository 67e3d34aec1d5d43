/*
 * Reacts to a state tap on the credit score view. It checks feature eligibility for the first
 * cached account, then routes to either the agreement screen or the score screen.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.CreditScoreAgreementRoute
import com.renmenia.core.router.CreditScoreRoute
import com.renmenia.creditscore.widget.VantageScoreView
import com.renmenia.featurecontrol.core.FeatureKey

internal class CreditScoreStatusListener(
    val fragment: SCCHubFragment
) : VantageScoreView.OnStateClickListener {
    override fun onStateSelected(scoreStatus: String) {
        val cacheCards: SCCAccountResponse? = SecuredCardCache.cardsResponse
        // accountId ends up as the first cached account's identifier. It is an empty string when
        // the cache is missing, has no accounts, or holds a null identifier.
        var accountId: String? = ""
        if (cacheCards?.sccAccounts?.isNotEmpty() == true) {
            accountId = cacheCards?.sccAccounts?.first()?.accountIdentifier
        }
        if (accountId == null) {
            accountId = ""
        }
        fragment.checkEligibility(
            FeatureKey.CreditScore,
            aId = accountId
        ) {
            // Only the exact status "not_enrolled" leads to the agreement route. Every other
            // status, including unknown ones, opens the score route.
            if (scoreStatus == "not_enrolled") {
                ArouterNavigator.navigate(CreditScoreAgreementRoute.instance)
            } else {
                ArouterNavigator.navigate(CreditScoreRoute.instance)
            }
        }
    }
}
