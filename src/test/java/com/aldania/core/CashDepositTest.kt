/*
 * Checks the cash-deposit flow from Move money. amountPage logs in, opens Deposit cash, types an
 * amount in cents and returns Continue without tapping it, so each test decides whether to go on.
 * The tests then pick a store and check the confirm page's fee and total. They compare the barcode
 * on screen with the pending load the backend recorded, which they read directly from
 * backend.moveMoney. The companion object runs one backend per class and points the app's gateway
 * at it.
 */
package com.aldania.core

import android.view.View
import backend.AllEndpoints
import backend.BackendServer
import com.aldania.baseuilib.extension.AmountInputField
import com.aldania.go2bank.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal

/** Cash at a store, from the Move money tab: the amount, the store, the confirm page and the barcode. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CashDepositTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        // The session is static, so the logged-in flag is reset by hand for the next test.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    /** Logs in, opens Move money, "Deposit cash", types [cents] and goes on if Continue lets it. */
    private fun amountPage(cents: String): View {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        host.current!!.findViewById<View>(R.id.action_move_money)!!.performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Deposit cash") })
        host.tapText("Deposit cash")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Deposit cash at a store") })
        // The amount is typed as cents into the field's inner EditText: "4000" is $40.00.
        host.current!!.findViewById<AmountInputField>(R.id.amount_input)!!.getOriginEditText().setText(cents)
        host.settle()
        return host.current!!.findViewById(R.id.btn_continue)!!
    }

    @Test
    fun cashAtAStoreGivesABarcodeForTheAmountAndTheStoresFee() {
        amountPage("4000").performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(listOf("Choose a store", "Corner Market")) })
        host.tapText("Corner Market")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            // The total is the amount plus the store's fee: 40.00 + 3.95 = 43.95.
            host.visibleTexts().containsAll(listOf("Amount: $40.00", "Store fee: $3.95", "Total to pay: $43.95"))
        })
        host.tapText("Get barcode")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Enlarge barcode") })
        // single() fails unless the customer has exactly one pending load, the one this test's
        // barcode created.
        val load = backend.moveMoney.pendingLoads(backend.app.customer).single()
        // assertEquals on BigDecimal also compares scale, so the load must hold 40.00 with two
        // decimal places.
        assertEquals(BigDecimal("40.00"), load.amount)
        assertEquals("p-100", load.storeId)
        // The barcode is shown in groups of four characters, so a code "123456789012" shows as
        // "1234 5678 9012".
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(load.barcode.chunked(4).joinToString(" ")))
    }

    @Test
    fun anAmountBelowAStoresMinimumCannotGoOn() {
        // "1000" is $10.00, which is below a store's minimum.
        assertFalse("$10 is below a store's minimum", amountPage("1000").isEnabled)
    }

    @Test
    fun theAmountFieldLeftEmptyShowsTheZeroAmountHint() {
        amountPage("")
        val edit = host.current!!.findViewById<AmountInputField>(R.id.amount_input)!!.getOriginEditText()
        // Calls the focus listener by hand to act as losing focus; the hint is checked after that.
        edit.onFocusChangeListener.onFocusChange(edit, false)
        assertEquals("$0.00", edit.hint.toString())
    }

    @Test
    fun aStoreThatNoLongerTakesCashIsRefusedOnTheConfirmPage() {
        amountPage("4000").performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Fuel Stop") })
        host.tapText("Fuel Stop")
        assertTrue(host.runUntil { host.visibleTexts().contains("Get barcode") })
        val waiting = backend.moveMoney.pendingLoads(backend.app.customer).size
        // The store is removed after the confirm page has already shown it, so the refusal comes
        // when the barcode is requested.
        backend.moveMoney.stores.remove("p-300")
        host.tapText("Get barcode")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Unknown store") })
        // A refused request adds no pending load.
        assertEquals(waiting, backend.moveMoney.pendingLoads(backend.app.customer).size)
    }

    companion object {
        private lateinit var backend: AllEndpoints
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AllEndpoints()
            server = BackendServer.start(backend)
            // Set before any test launches the app, so the app's gateway calls reach this server.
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
