/*
 * Drives the financial health screens through a single SdkHome shared by the whole class, with its
 * backend started once before all tests and stopped after them. Each test logs in and waits on the
 * paused main looper until the expected activity or text appears. It then clicks through and
 * checks both the screen and the backend's recorded state: the customer's creditScoreOptIn flag
 * and the bureau's failing switch. Those backend objects outlive each test, so tearDown closes the
 * UI and resets both before the next test.
 */
package com.renmenia.financialhealth

import android.webkit.WebView
import android.widget.CheckBox
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.financialhealth.presentation.FinancialHealthActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.features.menu.presentation.OpenFinancialHealthOptOut
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Financial health from the SDK's home after its log-in: the dashboard's tile opts the customer in
 * with the credit bureau (FinancialHealthEndpoints) and opens the bureau's page; the opt-out page
 * ends it once its confirmation is ticked; a server error shows the page's error.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class FinancialHealthTest {

    /**
     * A getter rather than a stored value, so each use reads through the companion's sdk, which
     * every test shares.
     */
    private val bureau get() = sdk.all.financialHealth
    private val customer get() = sdk.app.customer

    @After
    fun tearDown() {
        sdk.finish()
        // Without this reset, a test that opted in would leave the next test starting opted in.
        customer.creditScoreOptIn = false
        bureau.failing = false
    }

    /**
     * Searches the views of every window, not only the current activity's, so a web view in any
     * window is found; the result is null until one is attached.
     */
    private fun webPage(): WebView? = sdk.windows().flatMap { sdk.views(it) }.filterIsInstance<WebView>().firstOrNull()

    @Test
    fun theTileOptsInAndOpensTheBureausPage() {
        sdk.logIn()
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.financial_health_tile_title)) }
        sdk.clickText(sdk.string(R.string.financial_health_tile_title))
        // Both conditions are needed: the activity can be current before its landing button's text
        // is laid out, and clicking earlier would find no button.
        sdk.waitFor { sdk.host.current is FinancialHealthActivity && sdk.texts().contains(sdk.string(R.string.fh_landing_button)) }

        sdk.clickButton(sdk.string(R.string.fh_landing_button))

        sdk.waitFor { webPage() != null }
        // Checked only once the web page exists, by which point the opt-in request has been
        // answered.
        assertTrue(customer.creditScoreOptIn)
        // The expected address comes from the bureau's own pageUrl for the same customer, so the
        // test checks that the activity loads exactly the address the backend would build.
        assertEquals(bureau.pageUrl(customer, "Fico", "false"), shadowOf(webPage()).lastLoadedUrl)
    }

    @Test
    fun optingOutWaitsForItsConfirmationAndEndsTheOptIn() {
        // Set before logIn so the session starts already opted in, which the opt-out page expects.
        customer.creditScoreOptIn = true
        sdk.logIn()
        OpenFinancialHealthOptOut.INSTANCE()
        sdk.waitFor { sdk.host.current is FinancialHealthActivity && sdk.texts().contains(sdk.string(R.string.fh_opt_out_button)) }
        val optOut = sdk.windows().flatMap { sdk.views(it) }.first { it.id == R.id.optOutButton }
        // The opt-out button starts disabled; only ticking the confirmation enables it.
        assertFalse(optOut.isEnabled)

        // Ticks the first check box found in any window, which is the page's confirmation.
        sdk.windows().flatMap { sdk.views(it) }.filterIsInstance<CheckBox>().first().performClick()
        sdk.clickButton(sdk.string(R.string.fh_opt_out_button))

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.financial_health_opt_out_success_subtitle)) }
        assertFalse(customer.creditScoreOptIn)
        sdk.clickButton(sdk.string(R.string.gd_sdk_commonui_done))
        // Done leaves the financial health activity.
        sdk.waitFor { sdk.host.current !is FinancialHealthActivity }
    }

    @Test
    fun aServerErrorOnTheTileShowsTheError() {
        sdk.logIn()
        // Switched on after logIn, so the log-in requests succeed and only the tile's request
        // fails.
        bureau.failing = true
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.financial_health_tile_title)) }
        sdk.clickText(sdk.string(R.string.financial_health_tile_title))

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.gd_sdk_financial_health_error)) }
        // On failure the error is shown where the tile was tapped, and the financial health
        // activity is never opened.
        assertFalse(sdk.host.current is FinancialHealthActivity)
    }

    companion object {
        /**
         * One instance for the class: startBackend runs before the first test and stopBackend
         * after the last.
         */
        private val sdk = SdkHome()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            sdk.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = sdk.stopBackend()
    }
}
