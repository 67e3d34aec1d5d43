package com.aldania.baseuilib.analytics

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends the app's reports (page views and events) to the analytics reporters registered with
 * [addReporter]. The tracker keeps the most recent reports so the app can show what was sent.
 */
object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"
    private const val KEPT = 50

    /** Receives each report tracked (the Application registers the analytics SDKs' reporters). */
    fun interface Reporter {
        fun onReport(report: Report)
    }

    private val reporters = CopyOnWriteArrayList<Reporter>()
    private val recent = ArrayDeque<Report>()

    @JvmStatic
    fun addReporter(reporter: Reporter) {
        reporters.addIfAbsent(reporter)
    }

    @JvmStatic
    fun removeReporter(reporter: Reporter) {
        reporters.remove(reporter)
    }

    /** The reports sent so far (at most the last [KEPT]), oldest first. */
    @JvmStatic
    fun recentReports(): List<Report> = synchronized(recent) { recent.toList() }

    @JvmStatic
    fun history(): List<Report> = recentReports()

    /** Hands the report to every reporter; a failing reporter does not stop the others. */
    @JvmStatic
    fun track(report: Report) {
        synchronized(recent) {
            if (recent.size == KEPT) recent.removeFirst()
            recent.addLast(report)
        }
        for (reporter in reporters) {
            try {
                reporter.onReport(report)
            } catch (e: RuntimeException) {
                Log.w(TAG, "reporter failed for ${report.getName()}", e)
            }
        }
    }

    fun trackEvent(report: Report) = track(report)
    fun report(report: Report) = track(report)
    fun send(report: Report) = track(report)
    fun sendReport(report: Report) = track(report)
    fun trackReport(report: Report) = track(report)
    fun trackScreen(report: Report) = track(report)
    fun trackPageView(report: Report) = track(report)
    fun tagEvent(report: Report) = track(report)
    fun endEvent(report: Report) = track(report)
}
