package com.renmenia.banktransfer

import android.view.View
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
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
 * Bank transfer from the SDK's home after its log-in (Move money, Bank transfer): the introduction, then the
 * make-a-transfer page with the customer's linked bank (AchEndpoints); money pulled from the bank lands on the
 * one checking balance with its transaction. The rules the page rests on: an amount over the first transfer's
 * maximum and, the other way, an amount over the balance are refused on the page (continue stays off). A transfer's
 * details open from the checking account's transaction search (BankTransferDetailRoute), and the pending transfer is canceled there.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class BankTransferTest {

    private val account get() = sdk.app.customer.account()
    private var balance = BigDecimal.ZERO
    private var transactions = 0

    @After
    fun tearDown() {
        sdk.finish()
        synchronized(sdk.app.customer) {
            while (account.transactions.size > transactions) account.transactions.removeAt(0)
            account.balance = balance
            sdk.app.customer.achTransfers.clear()
        }
    }

    private fun shown(): List<View> = sdk.windows().flatMap { sdk.views(it) }.filter { it.isShown }

    private fun shows(text: String) = sdk.texts().contains(text)

    private fun continueButton() = shown().first { it is android.widget.TextView && it.text.toString() == "Continue" }

    /** Move money, Bank transfer: the introduction, then (the bank is linked) the make-a-transfer page. */
    private fun openMakeTransfer() {
        balance = account.balance
        transactions = account.transactions.size
        sdk.logIn()
        sdk.waitFor { shows("Move money") }
        sdk.host.current!!.findViewById<View>(ViewIds.navMoveMoney)!!.performClick()
        sdk.waitFor { shows("Bank transfer") }
        sdk.clickText("Bank transfer")
        sdk.waitFor { sdk.host.current is BankTransferActivity && shows(sdk.string(R.string.gd_sdk_bank_transfer_introduction_button)) }
        sdk.clickText(sdk.string(R.string.gd_sdk_bank_transfer_introduction_button))
        sdk.waitFor { shows("First Platypus Bank") && shown().any { it is GDAmountInputField } }
    }

    private fun enter(amount: String) {
        shown().filterIsInstance<GDAmountInputField>().first().setText(amount)
        sdk.settle()
    }

    @Test
    fun moneyPulledFromTheLinkedBankLandsOnTheBalance() {
        openMakeTransfer()
        enter("100")
        sdk.waitFor { continueButton().isEnabled }

        sdk.clickText("Continue")
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_bank_transfer_confirm_slide_to_transfer)) }
        // The slide's completion, as the finished gesture calls it.
        val slide = shown().filterIsInstance<SlideButton>().first()
        val listener = SlideButton::class.java.getDeclaredField("confirmListener").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (listener.get(slide) as () -> Unit).invoke()

        sdk.waitFor { shows(sdk.string(R.string.transferSuccessTitle)) }
        assertEquals(balance.add(BigDecimal("100")).compareTo(account.balance), 0)
        assertEquals("Transfer from First Platypus Bank ****0000", account.transactions[0].name)
        assertEquals(1, sdk.app.customer.achTransfers.size)
    }

    @Test
    fun anAmountOverTheFirstTransfersMaximumIsRefused() {
        openMakeTransfer()
        enter("600")
        sdk.waitFor { shows(RANGE) }
        assertFalse(continueButton().isEnabled)
    }

    @Test
    fun theStandInsLimitsShowInTheRangeMessageAndTheFootnote() {
        openMakeTransfer()
        // AchEndpoints' first pull ($10 to $500), then $2,500 a day and $10,000 a month; pulls arrive in 3 business days.
        sdk.waitFor { shows(RANGE) && shows("Transfers from your bank: up to $500.00 for your first transfer, then up to " +
                "$2,500.00 a day and $10,000.00 every 30 days. Money from your bank arrives in 3 business days.") }
    }

    @Test
    fun anAmountOverTheBalanceIsRefusedOutToTheBank() {
        openMakeTransfer()
        // The switch turns the direction: out of the account to the bank.
        shown().first { it.contentDescription == sdk.string(R.string.gd_sdk_bank_transfer_switch_direction) }.performClick()
        sdk.settle()
        enter("2000")
        sdk.waitFor { shows(sdk.string(R.string.insufficientBalanceMessage)) }
        assertFalse(continueButton().isEnabled)
        assertEquals(0, sdk.app.customer.achTransfers.size)
    }

    @Test
    fun theAccountPickerCanBeMadeAgainWhenThePhoneTurns() {
        // What the fragment system does for a shown sheet when its page is made again (a turn of the phone).
        val sheet = androidx.fragment.app.FragmentFactory().instantiate(
            org.robolectric.RuntimeEnvironment.getApplication().classLoader, "com.renmenia.banktransfer.presentation.views.BankTransferSelectAccountDialog"
        )
        assertTrue(sheet is androidx.fragment.app.DialogFragment)
    }

    @Test
    fun aTransfersDetailsOpenFromTheAccountAndThePendingTransferIsCanceled() {
        balance = account.balance
        transactions = account.transactions.size
        synchronized(sdk.app.customer) {
            sdk.all.ach.transfer(sdk.app.customer, com.google.gson.JsonParser.parseString(
                "{\"bankaccountreferenceid\":\"eba-0001\",\"amount\":\"100\",\"transfertype\":\"achPull\"}").asJsonObject)
        }
        // The checking account's transaction search finds it.
        sdk.logIn()
        sdk.waitFor { shows("Checking account") }
        sdk.clickText("Checking account")
        sdk.waitFor { shows("Search transactions") }
        sdk.clickText("Search transactions")
        val field = shown().filterIsInstance<android.widget.EditText>().single()
        sdk.typeInto(field, "platypus")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        sdk.waitFor { shows("Transfer from First Platypus Bank ****0000") }
        sdk.clickText("Transfer from First Platypus Bank ****0000")
        sdk.waitFor { sdk.host.current is BankTransferActivity && shows("Pending") }
        assertTrue(sdk.texts().toString(), sdk.texts().containsAll(listOf("$100.00", "Bank transfer in", "First Platypus Bank Checking *0000")))

        sdk.clickText(sdk.string(R.string.cancel_transfer_title))
        sdk.clickText(sdk.string(R.string.cancel_transfer_confirm))
        // The page shows the transfer as it now is, with no error.
        sdk.waitFor { shows("Canceled") }
        assertFalse(shows(sdk.string(R.string.transaction_load_error_title)))
        assertEquals(0, balance.compareTo(account.balance))
        assertFalse(shown().any { it.id == ViewIds.cancelButton })
    }

    companion object {
        private val sdk = SdkHome()
        /** The range message of the first transfer from the bank. */
        private const val RANGE = "Enter an amount from $10.00 to $500.00"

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
