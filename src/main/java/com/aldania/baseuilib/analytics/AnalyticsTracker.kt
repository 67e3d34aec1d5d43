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

    private val reporters = CopyOnWriteArrayList<(Report) -> Unit>()
    private val recent = ArrayDeque<Report>()

    fun addReporter(reporter: (Report) -> Unit) {
        reporters.addIfAbsent(reporter)
    }

    fun removeReporter(reporter: (Report) -> Unit) {
        reporters.remove(reporter)
    }

    /** The reports sent so far (at most the last [KEPT]), oldest first. */
    fun recentReports(): List<Report> = synchronized(recent) { recent.toList() }

    /** Hands the report to every reporter; a failing reporter does not stop the others. */
    fun track(report: Report) {
        synchronized(recent) {
            if (recent.size == KEPT) recent.removeFirst()
            recent.addLast(report)
        }
        for (reporter in reporters) {
            try {
                reporter(report)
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
