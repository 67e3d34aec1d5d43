package com.renmenia.creditbuilderloan

import backend.AllEndpoints
import backend.BackendServer
import com.aldania.core.AndroidHost
import com.aldania.core.GDApplication
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.MainActivity
import com.aldania.core.StartSteps
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The app's credit builder loan pages from the home's "Credit builder loan" tile (SplashActivity,
 * log-in, home): the demo customer, who holds no loan, is shown about the loan with the programme's
 * terms and may apply.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class CreditBuilderLoanTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    @Test
    fun aCustomerWithoutALoanIsShownAboutTheLoanFromTheTile() {
        // the tile high on the dashboard, where it shows without scrolling
        all.app.tiles.remove("CreditBuilderLoan")
        all.app.tiles.add(1, "CreditBuilderLoan")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Credit builder loan") })
        host.tapText("Credit builder loan")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            val texts = host.visibleTexts()
            texts.contains("Pay as little as $25.00 a month for 12 months at 15.92% APR.") &&
                texts.contains("Your payments are reported to the 3 major credit bureaus.") &&
                texts.any { it.startsWith("You can apply now") } && texts.contains("Apply now")
        })
    }

    companion object {
        private val all = AllEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(all)
            System.setProperty(GDApplication.GATEWAY_URL, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}
