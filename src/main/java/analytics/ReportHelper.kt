package analytics

/** Sends a page's collected events. */
class ReportHelper(private val trackers: List<ReportTracker>) {
    fun reportAll() = trackers.forEach { it.report() }
}
