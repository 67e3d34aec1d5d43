package com.renmenia.dda

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import backend.AllEndpoints
import backend.BackendServer
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkPhone
import com.renmenia.dda.presentation.DDAActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal

/**
 * The checking account (DDA) pages from the SDK's home after its log-in, on the stand-in's account:
 * the dashboard's DDA tile opens the account with its balance and transactions; its search, a
 * transaction's detail and the routing and account numbers.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class CheckingAccountTest {

    private val phone = SdkPhone(app)

    @After
    fun tearDown() = phone.finish()

    private fun openCheckingAccount() {
        phone.logIn()
        phone.waitFor { phone.texts().contains("Checking account") }
        phone.tap("Checking account")
        phone.waitFor { phone.host.current is DDAActivity && phone.texts().contains("Payroll") }
    }

    /** Types into the search page's field and submits it, as the keyboard's search key does. */
    private fun search(term: String) {
        phone.type(term)
        val fields = ArrayList<EditText>()
        fun walk(view: View) {
            if (view is EditText && view.isShown) fields.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        phone.windows().forEach { walk(it) }
        fields.single().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        phone.settle()
    }

    @Test
    fun theTileOpensTheCheckingAccountWithItsBalanceAndTransactions() {
        openCheckingAccount()

        val texts = phone.texts()
        assertTrue(texts.toString(), texts.contains("$1,250.75"))
        assertTrue(texts.toString(), texts.containsAll(listOf("Grocery store", "Coffee shop", "Rent")))
    }

    @Test
    fun moneyMovedShowsOnTheAccount() {
        val account = app.customer.account()
        account.post("Book store", BigDecimal("-20.00"))
        try {
            openCheckingAccount()
            phone.waitFor { phone.texts().contains("Book store") }
            assertTrue(phone.texts().contains("$1,230.75"))
        } finally {
            account.post("Book store refund", BigDecimal("20.00"))
        }
    }

    @Test
    fun aSearchShowsTheMatchingTransactionsAndATransactionsDetail() {
        openCheckingAccount()
        phone.tap("Search transactions")
        search("grocery")
        phone.waitFor { phone.texts().contains("Grocery store") }
        assertFalse(phone.texts().contains("Payroll"))

        phone.tap("Grocery store")
        phone.waitFor { phone.texts().contains("Status") }
        assertTrue(phone.texts().toString(), phone.texts().contains("Posted"))
    }

    @Test
    fun aSearchWithNoResultSaysSo() {
        openCheckingAccount()
        phone.tap("Search transactions")
        search("zeppelin")
        phone.waitFor { phone.texts().contains("No transactions found") }
        assertFalse(phone.texts().contains("Grocery store"))
    }

    @Test
    fun theRoutingAndAccountNumbersShowFromTheAccount() {
        openCheckingAccount()
        phone.tap("Routing & account numbers")
        phone.waitFor { phone.texts().containsAll(listOf("400012345678", "124303120")) }
    }

    companion object {
        private val endpoints = AllEndpoints()
        private val app = endpoints.app
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = SdkPhone.serve(endpoints)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = SdkPhone.stop(backend)
    }
}
