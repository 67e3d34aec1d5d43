package com.aldania.baseuilib.analytics

/**
 * The outcome a report carries under its "Results" key. [value] is what is stored (it reads back
 * through valueOf), [label] the lower-case text some reports store instead.
 */
enum class ReportResult(val value: String, val label: String) {
    SUCCESS("SUCCESS", "success"),
    FAILED("FAILED", "failed"),
    DEFAULT("DEFAULT", "default");

    override fun toString(): String = value
}
