package com.aldania.baseuilib.analytics

/** Something that reacts to the outcome of the step a report describes. */
interface ReportObserver {
    fun report(result: ReportResult?)
}
