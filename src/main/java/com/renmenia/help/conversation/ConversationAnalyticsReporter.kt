/*
 * Bridges conversation SDK events to the app's analytics tracker, which is resolved lazily through
 * Koin from a shared holder. An event is reported only when both its name and its map are present.
 * A page view is recorded only when trackPageView is true, and that overload drops its map and
 * details.
 */
package com.renmenia.help.conversation

import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.di.KoinHolder
import com.aldania.conversationsdk.iface.IConversationEvent
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConversationAnalyticsReporter() : IConversationEvent, KoinComponent {
    private val analytics: Lazy<AnalyticsTracker> = inject()
    /**
     * Throws UnsupportedOperationException on the first use of analytics if the holder has no Koin
     * yet.
     */
    override fun getKoin(): Koin = KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
    override fun reportEvent(
        eventName: String?,
        eventMap: HashMap<String, String?>?
    ) {
        if(eventName != null && eventMap != null) {
            analytics.value.analyticsManager.reportEvent(eventName, eventMap as HashMap<String, String>)
        }
    }

    override fun reportEvent(
        pageView: String?,
        eventMap: HashMap<String, String?>?,
        trackPageView: Boolean?,
        details: String?
    ) {
        if(pageView != null && trackPageView == true) {
            analytics.value.analyticsManager.reportPageView(pageView)
        }
    }

}
