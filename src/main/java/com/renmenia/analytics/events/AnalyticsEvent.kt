package com.renmenia.analytics.events

/**
 * Every event must supply a non-null name.
 */
interface AnalyticsEvent {
    val name: String
}
