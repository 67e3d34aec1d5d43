package com.renmenia.debitcardtransfer

import android.view.View
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.commonui.components.FormEditText
import com.renmenia.commonui.components.buttons.SlideButton
import com.renmenia.commonui.components.editText.GDAmountInputField
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ViewIds
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Debit card transfer from the SDK's home after its log-in (Move money, Debit card transfer): the make-a-transfer
 * page with the customer's linked debit card (ExternalCardsEndpoints), the card's security code, the confirmation
 * with the fee, and the money pulled from the card on the one checking balance with its transaction. The rules:
 * an amount over a transfer's most is refused on the page, and a wrong security code is refused by the server.
 * A pull's details open from the checking account's transaction search (TransactionDetailRoute).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class DebitCardTransferTest {

    private val account get() = sdk.app.customer.account()
    private var balance = BigDecimal.ZERO
    private var transactions = 0

    @After
    fun tearDown() {
        sdk.finish()
        synchronized(sdk.app.customer) {
            while (account.transactions.size > transactions) account.transactions.removeAt(0)
            account.balance = balance
        }
    }

    private fun shown(): List<View> = sdk.windows().flatMap { sdk.views(it) }.filter { it.isShown }

    private fun shows(text: String) = sdk.texts().contains(text)

    private fun continueButton() = shown().first { it is android.widget.TextView && it.text.toString() == "Continue" }

    /** Move money, Debit card transfer: the card is linked, so the make-a-transfer page; then the amount. */
    private fun openMakeTransfer(amount: String) {
        balance = account.balance
        transactions = account.transactions.size
        sdk.logIn()
        sdk.waitFor { shows("Move money") }
        sdk.host.current!!.findViewById<View>(ViewIds.navMoveMoney)!!.performClick()
        sdk.waitFor { shows("Debit card transfer") }
        sdk.clickText("Debit card transfer")
        sdk.waitFor { sdk.host.current is DebitCardTransferActivity && shows("Tartan Bank") && shows(" *5556") }
        shown().filterIsInstance<GDAmountInputField>().first().setText(amount)
        sdk.settle()
    }

    /** Continue to the card's check and give its security code. */
    private fun verifyWith(cvv: String) {
        sdk.waitFor { continueButton().isEnabled }
        sdk.clickText("Continue")
        sdk.waitFor { shown().any { it is FormEditText } }
        sdk.typeInto(shown().filterIsInstance<FormEditText>().single().editText, cvv)
        sdk.clickText("Continue")
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_debitcardtransfer_confirm_title)) }
    }

    /** The slide's completion, as the finished gesture calls it. */
    private fun slide() {
        val slide = shown().filterIsInstance<SlideButton>().first()
        val listener = SlideButton::class.java.getDeclaredField("confirmListener").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (listener.get(slide) as () -> Unit).invoke()
    }

    @Test
    fun moneyPulledFromTheLinkedCardLandsOnTheBalance() {
        openMakeTransfer("100")
        verifyWith("123")
        // The fee is 1.75% of the amount, at least $2.50; the card is charged both.
        assertTrue(sdk.texts().toString(), sdk.texts().containsAll(listOf("+$100.00", "$2.50", "$102.50")))
        slide()

        sdk.waitFor { shows(sdk.string(R.string.transfer_successful)) }
        assertEquals(0, balance.add(BigDecimal("100")).compareTo(account.balance))
        assertEquals("Transfer from Tartan Bank, N.A. ****5556", account.transactions[0].name)
    }

    @Test
    fun thePageShowsATransfersLimitsWithoutSigns() {
        openMakeTransfer("50")
        // The stand-in's least and most a pull moves.
        assertTrue(sdk.texts().toString(), shows("You can add $10.00 to $500.00 a transfer"))
    }

    @Test
    fun anAmountOverATransfersMostIsRefused() {
        openMakeTransfer("600")
        sdk.settle()
        assertFalse(continueButton().isEnabled)
    }

    @Test
    fun aWrongSecurityCodeIsRefused() {
        openMakeTransfer("100")
        verifyWith("999")
        slide()

        sdk.waitFor { shows(sdk.string(R.string.transfer_error_500558)) }
        assertEquals(0, balance.compareTo(account.balance))
        assertEquals(transactions, account.transactions.size)
    }

    @Test
    fun aPullsDetailsOpenFromTheAccount() {
        balance = account.balance
        transactions = account.transactions.size
        synchronized(sdk.app.customer) {
            sdk.all.externalCards.pull(sdk.app.customer, com.google.gson.JsonParser.parseString(
                "{\"cardid\":\"xc-0001\",\"cvv\":\"123\",\"transactionamount\":\"50\",\"transfertype\":\"DebitToGBR\"}").asJsonObject)
        }
        // The checking account's transaction search finds it; its row opens the details (TransactionDetailRoute).
        sdk.logIn()
        sdk.waitFor { shows("Checking account") }
        sdk.clickText("Checking account")
        sdk.waitFor { shows("Search transactions") }
        sdk.clickText("Search transactions")
        val field = shown().filterIsInstance<android.widget.EditText>().single()
        sdk.typeInto(field, "tartan")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        sdk.waitFor { shows("Transfer from Tartan Bank, N.A. ****5556") }
        sdk.clickText("Transfer from Tartan Bank, N.A. ****5556")
        sdk.waitFor { sdk.host.current is DebitCardTransferActivity && shows("Completed") }
        assertTrue(sdk.texts().toString(), sdk.texts().contains("Transfer from Tartan Bank, N.A. ****5556"))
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
