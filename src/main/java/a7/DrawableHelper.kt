package a7

import com.aldania.baseuilib.analytics.Report

/** Fills [event] by [block] and reports it once filled. */
object DrawableHelper {
    /** An amount typed or stored as text ("12.50"; not a number: zero). */
    fun parseAmount(text: String?): xm.CardState = xm.CardState.parse(text)

    /** The card's credit as its amount. */
    fun toCredState(text: String?): xm.CardState = xm.CardState.parse(text)

    fun useInCompletion(event: Report, block: () -> Unit) {
        block()
        event.report(null)
    }
}
