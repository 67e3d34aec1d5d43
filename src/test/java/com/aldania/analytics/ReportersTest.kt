/*
 * Runs AdobeAnalyticsReporter under Robolectric, reporting one event and one page view with
 * different product settings set before each. It compares the lines the reporter logs under
 * "AdobeMobileCore", with the entries inside each line's braces sorted, since map order is not
 * fixed.
 */
package com.aldania.analytics

import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDReportEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Adobe's reporter sends each event and page view with the product codes set on it. */
@RunWith(RobolectricTestRunner::class)
class ReportersTest {
    private fun adobeHits() = ShadowLog.getLogsForTag("AdobeMobileCore").map { it.msg }

    @Test
    fun adobeEventCarriesTheSetCodesAndLeavesBlankOnesOff() {
        val reporter = AdobeAnalyticsReporter()
        // The blank program code is left off the event.
        reporter.setProductConfig("GB", "")
        reporter.reportEvent(GDReportEvent("login_tap", hashMapOf("screen" to "prelogin")))
        // Null keeps the product code "GB" set earlier, so the page view carries both codes.
        reporter.setProductConfig(null, "P7")
        reporter.reportPageView("home")

        assertEquals(
            listOf(
                "trackAction login_tap {ProductCode=GB, screen=prelogin}",
                "trackState home {ProductCode=GB, ProgramCode=P7}"
            ),
            adobeHits().map { it.replace(Regex("\\{(.*)\\}")) { m -> "{" + m.groupValues[1].split(", ").sorted().joinToString(", ") + "}" } }
        )
    }
}
