package com.renmenia.core.analytics

import com.renmenia.analytics.events.AnalyticsEvent

open class NamedEvent(name: String) : AnalyticsEvent {
    @Transient
    override var name: String = name
}
