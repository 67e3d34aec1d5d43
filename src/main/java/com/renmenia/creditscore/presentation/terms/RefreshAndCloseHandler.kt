/*
 * Handles a successful response, which it ignores. It hides progress and requests a fresh account
 * status for the first cached SCC account, or for an empty id when there is no cache or no
 * account. It then posts REFRESH_ACCOUNT_DETAIL on the shared event bus and closes the agreement
 * screen.
 */
package com.renmenia.creditscore.presentation.terms

import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.DashboardEvent

internal class RefreshAndCloseHandler(private val fragment: CreditScoreAgreementFragment) : (CommonApiResponse) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") result: CommonApiResponse) {
        fragment.hideProgress()
        // Refresh account status
        fragment.fetchAccountStatus(
            aId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
        )
        // Post REFRESH_ACCOUNT_DETAIL event
        FlowStoreOwner.viewModelProvider
            .get(EventBusCore::class.java)
            .postEvent(
                DashboardEvent::class.java.name,
                DashboardEvent.REFRESH_ACCOUNT_DETAIL,
                0L
            )

        // Closing comes last, after the refresh request and the event are issued.
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
