/*
 * Pairs an analytics event name with its string parameters and exposes the name through
 * AnalyticsEvent.
 */
package com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain

import com.renmenia.analytics.events.AnalyticsEvent

data class GAEvent(
    private val name: String,
    var params: HashMap<String, String>
) : AnalyticsEvent {
    override fun getName(): String = name
}
