package a7

import com.aldania.baseuilib.analytics.Report

/** Fills [event] by [block] and reports it once filled. */
object DrawableHelper {
    fun useInCompletion(event: Report, block: () -> Unit) {
        block()
        event.report(null)
    }
}
