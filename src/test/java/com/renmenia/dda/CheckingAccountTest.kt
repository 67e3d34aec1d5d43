package com.renmenia.dda

import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.commonui.components.CardLockView
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.VerificationResult
import com.renmenia.dda.presentation.checkingAccount.CheckingAccountFragment
import com.renmenia.dda.presentation.DDAActivity
import com.renmenia.transactions.presentation.TransactionsActivity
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
import java.math.BigDecimal

/**
 * The checking account (DDA) pages from the SDK's home after its log-in, on the stand-in's account:
 * the dashboard's DDA tile opens the account with its balance and transactions; its search, a
 * transaction's detail and the routing and account numbers; the menu's dispute page (TransactionsActivity)
 * with the company's dispute contact and the account agreement.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class CheckingAccountTest {

    @After
    fun tearDown() = sdk.finish()

    private fun openCheckingAccount() {
        sdk.logIn()
        sdk.waitFor { sdk.texts().contains("Checking account") }
        sdk.clickText("Checking account")
        sdk.waitFor { sdk.host.current is DDAActivity && sdk.texts().contains("Payroll") }
    }

    /** Types into the search page's field and submits it, as the keyboard's search key does. */
    private fun search(term: String) {
        sdk.clickText("Search transactions")
        val field = sdk.windows().flatMap { sdk.views(it) }.filterIsInstance<EditText>().single { it.isShown }
        sdk.typeInto(field, term)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        sdk.settle()
    }

    @Test
    fun theTileOpensTheAccountWithItsBalanceAndTransactions() {
        val account = sdk.app.customer.account()
        account.post("Book store", BigDecimal("-20.00"))
        try {
            openCheckingAccount()
            // The balance comes with the account's answer, the rows with the transactions' answer.
            sdk.waitFor { sdk.texts().containsAll(listOf("Book store", "$1,230.75", "Grocery store", "Coffee shop", "Rent")) }
            val texts = sdk.texts()
            assertTrue(texts.toString(), texts.contains("$1,230.75"))
            assertTrue(texts.toString(), texts.containsAll(listOf("Grocery store", "Coffee shop", "Rent")))
        } finally {
            account.post("Book store refund", BigDecimal("20.00"))
        }
    }

    @Test
    fun theAccountListsEachOfTheCustomersTransactionsOnce() {
        openCheckingAccount()
        val names = sdk.app.customer.account().transactions.map { it.name }
        sdk.waitFor { sdk.texts().containsAll(names) }
        sdk.settle()
        val texts = sdk.texts()
        assertEquals(texts.toString(), names, names.filter { name -> texts.count { it == name } == 1 })
    }

    @Test
    fun theHomeTileShowsTheAccountNumberAndMoneyOutWithAMinus() {
        sdk.logIn()
        val last4 = sdk.app.customer.account().accountNumber.takeLast(4)
        // The account number comes with the account's answer, the rows with the transactions' answer.
        sdk.waitFor { sdk.texts().containsAll(listOf("Rent", "Account number ending $last4", "-$900.00", "-$62.18")) }
        val texts = sdk.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Account number ending $last4", "-$900.00", "-$62.18")))
    }

    @Test
    fun aSearchShowsTheMatchingTransactionsAndATransactionsDetail() {
        openCheckingAccount()
        search("grocery")
        sdk.waitFor { sdk.texts().contains("Grocery store") }
        assertFalse(sdk.texts().contains("Payroll"))

        sdk.clickText("Grocery store")
        sdk.waitFor { sdk.texts().contains("Status") }
        assertTrue(sdk.texts().toString(), sdk.texts().contains("Posted"))
    }

    @Test
    fun aSearchWithNoResultSaysSo() {
        openCheckingAccount()
        search("zeppelin")
        sdk.waitFor { sdk.texts().contains("No transactions found") }
        assertFalse(sdk.texts().contains("Grocery store"))
    }

    @Test
    fun theRoutingAndAccountNumbersShowFromTheAccount() {
        openCheckingAccount()
        sdk.clickText("Routing & account numbers")
        sdk.waitFor { sdk.texts().containsAll(listOf("400012345678", "124303120")) }
    }

    @Test
    fun theMenuOpensTheDisputePageWithTheDisputeContactAndTheAccountAgreement() {
        openCheckingAccount()
        sdk.clickDescription("More")
        sdk.clickText("Dispute a transaction")
        sdk.waitFor { sdk.host.current is TransactionsActivity && sdk.texts().contains("File a dispute") }
        // Reporting a lost or stolen card is among the account's features: the page offers the replacement.
        assertTrue(sdk.texts().contains("Replace a lost or stolen card"))

        sdk.clickText("Call us")
        sdk.waitFor { sdk.texts().contains("Call us at 800-555-0142, mon-fri 8am-8pm.") }
        sdk.clickText("Our dispute process")
        sdk.clickLink("account agreement")
        sdk.waitFor { sdk.windows().flatMap { sdk.views(it) }.any { it is WebView } }
        val page = sdk.windows().flatMap { sdk.views(it) }.filterIsInstance<WebView>().single()
        // The web page shows a PDF through a document viewer, the agreement's address in its own.
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.contains("url=/documents/deposit-account-agreement.pdf"))
    }

    @Test
    fun unlockingTheCardAfterAPassedIdentityCheckUnlocksIt() {
        val card = sdk.app.customer.account().cards[0]
        card.locked = true
        try {
            openCheckingAccount()
            val lockView = sdk.windows().flatMap { sdk.views(it) }.filterIsInstance<CardLockView>().single()
            sdk.waitFor { lockView.locked }
            // The identity check's success, as its last page posts it.
            FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                .postEvent(VerificationResult::class.java.name, VerificationResult.IDVSUCCESS, 50L)
            sdk.waitFor { (lockView.fragment as CheckingAccountFragment).idvSuccess == true }
            lockView.handleLockClick()
            sdk.waitFor { !card.locked }
        } finally {
            card.locked = false
        }
    }

    companion object {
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
