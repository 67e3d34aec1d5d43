package com.aldania.baseuilib.analytics

/** A plain named report: a page shown or a step taken, with no extra data. */
open class AnalyticsEvent(named: Report.Name, types: Set<Int> = emptySet()) : Report(named, types) {
    /** The name with the page or object that sent it and the extra data it carries (not parcelled). */
    constructor(named: Report.Name, source: Any?, extra: Any?) : this(named) {
        `class` = source?.javaClass?.name
        if (extra is FraudInfo) fraud = extra
    }

    /** The same, for the reporters of [types] ([Report.type]) only, with its [Report.Attributes] when [extra] is them. */
    constructor(named: Report.Name, source: Any?, types: List<Int>, extra: Any?) : this(named, types.toSet()) {
        `class` = source?.javaClass?.name
        if (extra is FraudInfo) fraud = extra
        if (extra is Report.Attributes) this[EventKey.NamedKey("Attributes")] = extra.value.toString()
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
