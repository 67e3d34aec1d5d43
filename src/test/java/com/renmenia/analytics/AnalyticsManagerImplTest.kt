/*
 * Checks that AnalyticsManagerImpl passes each event and page view to every tracker given to
 * setTrackers, and that it turns the event's extra properties into string parameters. Each
 * Recorder counts down a latch per call, so the test waits until each tracker has had its two
 * calls, which may arrive on other threads.
 */
package com.renmenia.analytics

import com.renmenia.analytics.events.AnalyticsEvent
import com.renmenia.analytics.events.ReportEvent
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsManagerImplTest {

    /**
     * The amount, firstTime and source properties carry no annotations; the test expects their
     * names as parameter keys and their values as strings.
     */
    private class TransferEvent(private val name: String) : AnalyticsEvent {
        override fun getName(): String = name
        val amount: Int? = 25
        val firstTime: Boolean? = true
        val source: String = "vault"
    }

    private class Recorder(count: Int) : AnalyticsTracker {
        /**
         * count is the number of calls expected, here one event plus one page view; await returns
         * false if they have not all arrived within the timeout.
         */
        val latch = CountDownLatch(count)
        val events = mutableListOf<ReportEvent>()
        val pages = mutableListOf<String>()
        /**
         * The lists are guarded by the Recorder's own monitor because calls may come from other
         * threads. The latch counts down after the add, so once await returns, the recorded data
         * is visible to the test thread.
         */
        override fun reportPageView(pageName: String) { synchronized(this) { pages += pageName }; latch.countDown() }
        override fun trackEvent(event: ReportEvent) { synchronized(this) { events += event }; latch.countDown() }
    }

    @Test
    fun trackEventFlattensFieldsToStringParamsForEveryTracker() {
        val manager = AnalyticsManagerImpl()
        val first = Recorder(2)
        val second = Recorder(2)
        manager.setTrackers(listOf(first, second))

        manager.trackEvent(TransferEvent("transfer_done"))
        manager.reportPageView("home")

        for (tracker in listOf(first, second)) {
            assertTrue(tracker.latch.await(5, TimeUnit.SECONDS))
            val event = tracker.events.single()
            assertEquals("transfer_done", event.name)
            // boxed numbers and booleans are sent as JSON strings, not as 25.0 or a boolean
            assertEquals("25", event.params["amount"])
            assertEquals("true", event.params["firstTime"])
            assertEquals("vault", event.params["source"])
            assertEquals(listOf("home"), tracker.pages)
        }
    }
}
