/*
 * Carries an event name and a flat string parameter map to trackers.
 */
package com.renmenia.analytics.events

data class ReportEvent(
    private var name: String,
    var params: HashMap<String, String>
) : AnalyticsEvent {
    override fun getName(): String = name
}
