/*
 * Flattens analytics events into string maps and passes them to every registered tracker off the
 * calling thread. trackEvent serializes the event with a Gson instance built on first use, parses
 * the JSON back into a map and wraps it in a ReportEvent. reportEvent passes its map straight into
 * a ReportEvent instead. All three event paths end in sendToReporter. The reporters list is the
 * shared state: setTrackers fills it, and each launched coroutine reads it only when it runs.
 */
package com.renmenia.analytics

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renmenia.analytics.events.AnalyticsEvent
import com.renmenia.analytics.events.ReportEvent
import com.renmenia.analytics.gsonSerializer.BooleanSerializer
import com.renmenia.analytics.gsonSerializer.NumberSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnalyticsManagerImpl : AnalyticsManager {

    private val reporters = arrayListOf<AnalyticsTracker>()
    /**
     * Built once by provideGson and then reused for every serialization and parse.
     */
    private var gson: Gson? = null

    override fun reportEvent(eventName: String, eventMap: java.util.HashMap<String, String>) {
        val reportEvent = ReportEvent(eventName, eventMap)
        sendToReporter { it.trackEvent(reportEvent) }
    }

    // Runs the action for every registered reporter on a background dispatcher.
    fun sendToReporter(action: (AnalyticsTracker) -> Unit) {
        // Each call launches a new coroutine on the multi-threaded IO dispatcher, so calls made in
        // sequence may reach trackers in a different order.
        CoroutineScope(Dispatchers.IO).launch {
            reporters.forEach { action(it) }
        }
    }

    fun provideGson(): Gson = gson ?: run {
        val gsonBuilder = GsonBuilder()
            .registerTypeAdapter(Boolean::class.javaObjectType, BooleanSerializer())
            .registerTypeAdapter(Int::class.javaObjectType, NumberSerializer())
            .registerTypeAdapter(Float::class.javaPrimitiveType, NumberSerializer())
            .registerTypeAdapter(Double::class.javaPrimitiveType, NumberSerializer())
            .registerTypeAdapter(Long::class.javaPrimitiveType, NumberSerializer())
            .setPrettyPrinting()
            .create()

        gson = gsonBuilder
        return gsonBuilder
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val eventName = event.name
        val eventJson = provideGson().toJson(event)
        // Example: JSON holding count 3 and a list named tags yields count mapped to "3" and tags
        // mapped to the list's JSON text.
        val gInfo: HashMap<String, String> = toStringMap(eventJson)

        val reportEvent = ReportEvent(eventName, gInfo)
        sendToReporter { it.trackEvent(reportEvent) }
    }

    override fun setUserProperty(eventName: String, eventJson: String) {
        // The text is parsed as a JSON object and sent as an ordinary tracked event named
        // eventName.
        val gInfo = toStringMap(eventJson)
        val reportEvent = ReportEvent(eventName, gInfo)
        sendToReporter { it.trackEvent(reportEvent) }
    }

    // Reads a JSON object into a map whose values are all strings; nested values keep their JSON text.
    private fun toStringMap(json: String): HashMap<String, String> {
        val result = HashMap<String, String>()
        provideGson().fromJson(json, JsonObject::class.java).entrySet().forEach { (key, value) ->
            result[key] = if (value.isJsonPrimitive) value.asString else value.toString()
        }
        return result
    }

    override fun reportPageView(pageViewName: String) {
        sendToReporter { it.reportPageView(pageViewName) }
    }

    override fun setTrackers(analyticsReporters: List<AnalyticsTracker>) {
        // Appends rather than replaces, so registering the same tracker twice delivers each event
        // to it twice.
        reporters.addAll(analyticsReporters)
    }

    override fun getTrackers(): List<AnalyticsTracker> = reporters
}
