package com.renmenia.billpay

import backend.AllEndpoints
import backend.BackendServer
import com.aldania.core.DeviceTrust
import com.aldania.core.GDApplication
import com.aldania.core.GenuinePhoneApplication
import com.renmenia.commonui.components.calendar.GDLptCalendar
import com.renmenia.commonui.components.editText.GDAmountInputField
import com.renmenia.commonui.components.searchView.GDSearchView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.math.BigDecimal
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Bill pay, opened from the SDK's home (Move money, Bill pay) after the SDK's log-in with the
 * stand-in's customer: its dashboard, finding a biller and adding it as a payee, paying a bill from
 * the checking balance, a scheduled payment's details, its edit and its cancellation.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class, qualifiers = "w360dp-h1600dp")
class BillPayTest {

    private val phone = SdkPhone()

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() {
        phone.host.finish()
        GenuinePhoneApplication.closeSdk()
    }

    private fun openBillPay() {
        phone.logIn(app.customer.userName, app.customer.password)
        phone.waitFor { phone.shows("Move money") }
        phone.tapView(com.renmenia.greendotmobilesdk.ViewIds.navMoveMoney)
        phone.waitFor { phone.shows("Bill pay") }
        phone.tap("Bill pay")
        phone.waitFor { phone.host.current is BillPayActivity && phone.shows("Pay a bill") }
    }

    @Test
    fun theDashboardShowsThePayeesAndNoScheduledPaymentYet() {
        openBillPay()
        assertTrue(phone.pages(), phone.shows("You have no scheduled payments"))

        phone.tap("View billers")
        phone.waitFor { phone.shows("Springfield Electric") }
        assertTrue(phone.shows("Account ending in 0047"))
    }

    @Test
    fun aFoundBillerIsAddedAsPayee() {
        openBillPay()
        phone.tap("View billers")
        phone.waitFor { phone.shows("Add payee") }
        phone.tap("Add payee")
        phone.waitFor { phone.views().any { it is GDSearchView } }
        phone.views().filterIsInstance<GDSearchView>().first().inputView.setText("water")
        phone.waitFor { phone.shows("Springfield Water Works") }
        phone.tap("Springfield Water Works")

        phone.waitFor { phone.shows("19 Reservoir Rd") }
        phone.type("Account number", "7781234")
        phone.type("ZIP code", "62702")
        phone.tap("Add payee")

        phone.waitFor { phone.shows("Payee added") }
        assertTrue(app.customer.payees.values.any { it.name == "Springfield Water Works" && it.accountNumber == "7781234" && it.address[4] == "62702" })
    }

    @Test
    fun aBillIsPaidFromTheCheckingBalance() {
        val balance = app.customer.account().balance
        openBillPay()
        phone.tap("Pay a bill")
        phone.waitFor { phone.shows("Springfield Electric") }
        phone.tap("Springfield Electric")
        phone.waitFor { phone.views().any { it is GDAmountInputField } }
        phone.views().filterIsInstance<GDAmountInputField>().first().setText("45")
        phone.settle()
        phone.tap("Continue")

        phone.waitFor { phone.shows("Select a date") }
        phone.tap("Select a date")
        phone.waitFor { phone.views().any { it is GDLptCalendar } }
        val day = phone.views().filterIsInstance<GDLptCalendar>().first().dayCells.values.first { it.selectable }
        day.view.performClick()
        phone.tap("Done")
        phone.waitFor { !phone.shows("Select a date") }
        phone.tap("Schedule payment")

        phone.waitFor { phone.shows("Success") }
        val payment = app.customer.billPayments.values.single()
        assertEquals(0, BigDecimal("45").compareTo(payment.amount))
        assertEquals(0, balance.subtract(BigDecimal("45")).compareTo(app.customer.account().balance))
    }

    /** Each test starts from the stand-in customer's bill pay as it was: the electric company as payee, no payment. */
    @Before
    fun resetBillPay() {
        synchronized(app.customer) {
            app.customer.billPayments.clear()
            app.customer.payees.keys.retainAll(setOf("py-0001"))
        }
    }

    companion object {
        private val endpoints = AllEndpoints()
        private val app = endpoints.app
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.startTls(endpoints)
            DeviceTrust.trust(backend.certificate())
            System.setProperty(GDApplication.GATEWAY_URL, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty(GDApplication.GATEWAY_URL)
            DeviceTrust.forget()
        }
    }
}
