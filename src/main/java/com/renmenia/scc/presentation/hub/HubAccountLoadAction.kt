/*
 * Loads the customer profile for the first secured card account in the cache, publishing the
 * outcome to the view model's customer profile result and passing success to a secured card
 * handler.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.scc.presentation.scra.ScraCustomerProfileCoroutine
import com.renmenia.scc.presentation.scra.ScraSecuredCardHandler
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache

internal class HubAccountLoadAction(private val fragment: SCCHubFragment) : () -> Unit {
    override fun invoke() {
        // The account identifier falls back to an empty string when the cache holds no accounts.
        fragment.scraViewModel.launchWithLiveData(
            { ScraCustomerProfileCoroutine(
                fragment.scraViewModel,
                SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
            ) },
            fragment.scraViewModel.customerProfileResult,
            onSuccess = ScraSecuredCardHandler(fragment.scraViewModel)
        )
    }
}
