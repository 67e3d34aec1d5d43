/*
 * Holds the event name for AnalyticsEvent; @Transient keeps it out of Gson's serialized fields.
 */
package com.renmenia.core.analytics

import com.renmenia.analytics.events.AnalyticsEvent

open class NamedEvent(name: String) : AnalyticsEvent {
    @Transient
    private var name: String = name

    override fun getName(): String = name

    open fun setName(name: String) {
        this.name = name
    }
}
