/*
 * Refreshes feature control for the first cached secured card account, falls back to an empty id
 * when none is cached, and passes true for both flags.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache

suspend fun SCCUpdateCreditLineViewModel.refreshFeatureControlAndEligibility() = featureControl.setFeatureControl(
    SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: "",
    true,
    true
)
