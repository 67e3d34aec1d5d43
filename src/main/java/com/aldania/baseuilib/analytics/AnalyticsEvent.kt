package com.aldania.baseuilib.analytics

/** A plain named report: a page shown or a step taken, with no extra data. */
open class AnalyticsEvent(named: Report.Name) : Report(named) {
    /** The name with the page or object that sent it and the extra data it carries (not parcelled). */
    constructor(named: Report.Name, source: Any?, extra: Any?) : this(named) {
        `class` = source?.javaClass?.name
        if (extra is FraudInfo) fraud = extra
    }

    private var reportTypes: Set<Int>? = null
    override val type: Set<Int> get() = reportTypes ?: super.type

    /** The name with the page that sent it, the report [types] it goes to and its [attributes]. */
    constructor(named: Report.Name, source: Any?, types: List<Int>, attributes: Report.Attributes) : this(named, source, null) {
        reportTypes = types.toSet()
        this[EventKey.NamedKey("Attributes")] = attributes.value.toString()
    }
}

/** A report of a page being shown. */
class PageViewEvent(named: Report.Name) : AnalyticsEvent(named)

/** A report of an action the customer took on a page. */
class AnalyticsActionEvent(named: Report.Name) : AnalyticsEvent(named)

/** Builds a named report and sends it with its result. */
class ReportBuilder(named: Report.Name) : AnalyticsEvent(named) {
    override fun report(result: ReportResult?) {
        reportResult(result, null)
    }

    /** Sends the report as failed with the gateway's error [code]. */
    fun reportFailed(code: Int) {
        errorCode(code)
        report(ReportResult.FAILED)
    }
}

/** Sends reports; the same tracker under the name some pages use. */
object AnalyticsManager {
    fun track(report: Report) = AnalyticsTracker.track(report)
}
