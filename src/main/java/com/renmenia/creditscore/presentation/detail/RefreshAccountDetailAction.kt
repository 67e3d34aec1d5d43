/*
 * Refreshes the secured card account status, posts a refresh-account-detail event on the shared
 * event bus for the dashboard, then pops this screen or finishes its activity.
 */
package com.renmenia.creditscore.presentation.detail

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.DashboardEvent

internal class RefreshAccountDetailAction(private val fragment: CreditScoreDetailFragment) :
    () -> Unit {
    override fun invoke() {
        // Uses the first cached secured card account. A missing cache, an empty account list or a
        // missing identifier yields an empty id.
        val accountId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse
            ?.sccAccounts
            ?.firstOrNull()
            ?.accountIdentifier
            .orEmpty()
        fragment.fetchAccountStatus(
            aId = accountId
        )
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).postEvent(
            eventName = DashboardEvent::class.java.name,
            value = DashboardEvent.REFRESH_ACCOUNT_DETAIL,
            0L
        )
        fragment.popBackStackOrFinish()
    }
}
