package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.repository.SecuredCardCache

suspend fun SCCUpdateCreditLineViewModel.refreshFeatureControlAndEligibility() = featureControl.setFeatureControl(
    SecuredCardCache.cardsResponse?.sccAccounts?.p0()?.accountIdentifier ?: "",
    true,
    true
)
