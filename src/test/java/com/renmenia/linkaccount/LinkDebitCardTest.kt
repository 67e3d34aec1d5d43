package com.renmenia.linkaccount

import android.view.View
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.commonui.components.FormEditText
import com.renmenia.commonui.components.buttons.SlideButton
import com.renmenia.commonui.components.editText.GDAmountInputField
import com.renmenia.debitcardtransfer.DebitCardTransferActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ViewIds
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal

/**
 * Link a debit card from the SDK's home after its log-in, for a customer with none linked: Move money, Debit card
 * transfer shows the introduction, whose button opens LinkAccountActivity's card form (LinkDebitCardDetailsFragment);
 * the card the person types (holder, number, expiry, billing address) is linked by ExternalCardsEndpoints, and the
 * transfer goes on with it: money pulled from the new card with its security code lands on the balance.
 * The rule: a card no network knows, or one already linked, is refused with the server's error and nothing is linked.
 * The linked banks and cards page (the menu's Linked cards and accounts, LinkCardAccountRoute) lists them and removes
 * a card.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class LinkDebitCardTest {

    private val customer get() = sdk.app.customer
    private val saved = ArrayList(customer.externalCards)
    private val balance = customer.account().balance
    private val transactions = customer.account().transactions.size

    @After
    fun tearDown() {
        sdk.finish()
        synchronized(customer) {
            customer.externalCards.clear()
            customer.externalCards.addAll(saved)
            while (customer.account().transactions.size > transactions) customer.account().transactions.removeAt(0)
            customer.account().balance = balance
        }
    }

    private fun shown(): List<View> = sdk.windows().flatMap { sdk.views(it) }.filter { it.isShown }

    private fun shows(text: String) = sdk.texts().contains(text)

    /** No card linked: Move money, Debit card transfer, the introduction's button; then the card's form filled in. */
    private fun fillInCard(number: String, expiry: String = "08/28") {
        synchronized(customer) { customer.externalCards.clear() }
        sdk.logIn()
        sdk.waitFor { shows("Move money") }
        sdk.host.current!!.findViewById<View>(ViewIds.navMoveMoney)!!.performClick()
        sdk.waitFor { shows("Debit card transfer") }
        sdk.clickText("Debit card transfer")
        val linkButton = sdk.string(R.string.gd_sdk_debitcardtransfer_link_button)
        sdk.waitFor { sdk.host.current is DebitCardTransferActivity && shows(linkButton) }
        sdk.clickText(linkButton)
        sdk.waitFor { sdk.host.current is LinkAccountActivity && shown().any { it is FormEditText } }
        // The form's fields in the order the page shows them; the expiry is set as its date picker sets it.
        val fields = shown().filterIsInstance<FormEditText>()
        listOf("Jane", "Doe", number, expiry, "12 Main St", "", "Springfield", "IL", "62704")
            .zip(fields).forEach { (text, field) -> sdk.typeInto(field.editText, text) }
    }

    @Test
    fun aLinkedCardIsUsedForTheTransfer() {
        fillInCard("5200 8282 8282 8210")
        sdk.clickText(sdk.string(R.string.gd_sdk_link_account_link_card))
        sdk.waitFor { shows(sdk.string(R.string.linkDebitCardSuccessTitle)) }
        assertEquals("Pelican Credit Union", customer.externalCards.single().bankName)

        sdk.clickText(sdk.string(R.string.debitCardSuccessButtonText))
        sdk.waitFor { sdk.host.current is DebitCardTransferActivity && shows("Pelican Credit Union") && shows(" *8210") }
        shown().filterIsInstance<GDAmountInputField>().first().setText("100")
        sdk.settle()
        sdk.waitFor { shown().any { it is android.widget.TextView && it.text.toString() == "Continue" && it.isEnabled } }
        sdk.clickText("Continue")
        sdk.waitFor { shown().any { it is FormEditText } }
        sdk.typeInto(shown().filterIsInstance<FormEditText>().single().editText, "456")
        sdk.clickText("Continue")
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_debitcardtransfer_confirm_title)) }
        val slide = shown().filterIsInstance<SlideButton>().first()
        @Suppress("UNCHECKED_CAST")
        (SlideButton::class.java.getDeclaredField("confirmListener").apply { isAccessible = true }
            .get(slide) as () -> Unit).invoke()
        sdk.waitFor { shows(sdk.string(R.string.transfer_successful)) }
        assertEquals(0, balance.add(BigDecimal("100")).compareTo(customer.account().balance))
    }

    @Test
    fun aCardNoNetworkKnowsIsRefused() {
        fillInCard("4111 1111 1111 1111")
        // The typed values are drawn in the theme's form text size.
        assertTrue(shown().filterIsInstance<FormEditText>().all { it.editText.textSize > 0f })
        sdk.clickText(sdk.string(R.string.gd_sdk_link_account_link_card))
        sdk.waitFor { shows(sdk.string(R.string.linkDebitCardError500530)) }
        assertTrue(customer.externalCards.isEmpty())
    }

    @Test
    fun aCardAlreadyLinkedIsRefused() {
        fillInCard("4000 0566 5566 5556", "12/29")
        // The customer's own card (Tartan Bank, its number and expiry typed above) is linked when the form is sent.
        synchronized(customer) { customer.externalCards.addAll(saved) }
        sdk.clickText(sdk.string(R.string.gd_sdk_link_account_link_card))
        sdk.waitFor { shows(sdk.string(R.string.linkDebitCardError500538)) }
        assertEquals(saved, customer.externalCards.toList())
    }

    @Test
    fun aLinkedCardIsRemovedFromTheLinkedCardsPage() {
        sdk.logIn()
        sdk.waitFor { shows("Move money") }
        sdk.openMenu(R.string.gd_sdk_menu_linked_cards_and_accounts)
        sdk.waitFor { sdk.host.current is LinkAccountActivity && shows("Tartan Bank, N.A. ****5556") }
        assertTrue(sdk.texts().toString(), shows("First Platypus Bank ****0000"))

        shown().first { it.contentDescription == sdk.string(R.string.linkedDebitCardDescription) }.performClick()
        sdk.waitFor { shows(sdk.string(R.string.removeDebitCardTitle)) }
        sdk.clickText(sdk.string(R.string.defaultButtonText))
        sdk.waitFor { shows(sdk.string(R.string.deleteCardSuccessTitle)) }
        assertTrue(customer.externalCards.isEmpty())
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
