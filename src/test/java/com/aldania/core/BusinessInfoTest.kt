/*
 * Checks the Business info page, which sits behind the "BusinessInfo" feature flag.
 * openBusinessInfo turns the flag on in the backend's feature map and invalidates the app's
 * feature cache before it logs in, so the Menu shows the row. tearDown removes the flag and
 * invalidates the cache again. The tests change the backend's feature map and customer only inside
 * synchronized blocks on those same objects.
 */
package com.aldania.core

import android.view.View
import backend.AllEndpoints
import backend.BackendServer
import com.aldania.go2bank.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Menu → "Business info" (the library's BusinessInfo feature on), after a log-in with the stand-in's customer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BusinessInfoTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
        // Removes the flag and invalidates the cache, so the next log-in does not see the feature
        // switched on.
        synchronized(backend.app.features) { backend.app.features.remove("BusinessInfo") }
        featurecontrol.FeatureControlManager.Cache().invalidate()
    }

    private fun openBusinessInfo() {
        // The flag is set before the cache is invalidated and the app is launched, so the log-in
        // reads it as on.
        synchronized(backend.app.features) { backend.app.features["BusinessInfo"] = true }
        // the app keeps the library it loaded (another test's): the log-in loads it again
        featurecontrol.FeatureControlManager.Cache().invalidate()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        host.current!!.findViewById<View>(R.id.action_menu)!!.performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Business info") })
        host.settle()
        host.tapText("Business info")
    }

    @Test
    fun showsTheBusinessOnTheAccountAndDoneGoesBack() {
        openBusinessInfo()
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Business name", "Demo Coffee Co.", "Business phone", "(555) 555-0188"))
        })
        host.tapText("Done")
        // Done returns to the Menu, where Business info shows next to Security.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(listOf("Business info", "Security")) })
    }

    @Test
    fun anAccountWithoutABusinessIsRefused() {
        val customer = backend.app.customer
        // Saves the business name and sets it to null in one synchronized step; finally puts it
        // back even if the test fails.
        val name = synchronized(customer) { customer.businessName.also { customer.businessName = null } }
        try {
            openBusinessInfo()
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("No business is registered on this account") })
        } finally {
            synchronized(customer) { customer.businessName = name }
        }
    }

    companion object {
        private lateinit var backend: AllEndpoints
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AllEndpoints()
            server = BackendServer.start(backend)
            System.setProperty(GDApplication.GATEWAY_URL, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.stop()
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}
