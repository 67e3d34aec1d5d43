package com.renmenia.scc.presentation.hub

import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.core.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/** Lazily resolves the [AnalyticsTracker] from the component's Koin scope, or the root scope otherwise. */
private class HubKoinAnalyticsProvider(
    private val component: KoinComponent
) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        // A scoped component resolves from its own scope. Any other component falls back to the
        // root scope.
        return if (component is KoinScopeComponent) {
            component.scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
        } else {
            component.getKoin().get(AnalyticsTracker::class, null, null)
        }
    }
}
