/*
 * Acts only on a true eligibility result. It resets isEligible to false, then checks the
 * external-bank funding feature for the first cached secured-card account, using an empty id if
 * there is none. NavigateToLinkPlaidAction runs when the feature is allowed.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.featurecontrol.core.FeatureKey

internal class AutoPayFundAccountHandler(private val fragment: SCCAutoPayFragment) :
    (Boolean?) -> Unit {
    override fun invoke(eligible: Boolean?) {
        val res = eligible ?: return
        if (!res) return
        fragment.viewModel.isEligible.postValue(false)
        fragment.checkEligibility(
            FeatureKey.FundAccountViaExternalBankAccount,
            aId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty(),
            featureAllowed = NavigateToLinkPlaidAction(fragment)
        )
    }
}
