package com.renmenia.egift

import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.commonui.components.AutoCompleteFormEditText
import com.renmenia.commonui.components.FormEditText
import com.renmenia.commonui.components.buttons.SlideButton
import com.renmenia.greendotmobilesdk.R
import com.renmenia.managecard.presentation.ManageCardActivity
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

/**
 * eGift from the SDK's home after its log-in: the dashboard's gift card tile ("Marketplace") opens the rewards
 * dashboard with the program's catalogue (RewardsEndpoints: its sections' headings and the brands); a card of the
 * catalogue opens its page, whose amount bought for oneself (confirmed on the slide) is paid from the balance and
 * shows the new card; sent as a gift (the recipient found by e-mail, a name and a note) it lands in the recipient's
 * wallet; the purchase's transaction, found in the account's search, opens its details. An amount over the balance can't be bought; a server error on the catalogue shows the error; an unknown
 * recipient is refused. E-wallet: manage card's dashboard adds the activated card with a PIN to Google Pay (the
 * TapAndPay stand-in's wallet keeps its token), and shows it added when opened again. The wallet (the dashboard's card
 * count) shows the cards bought; a card turned over opens its barcode page; a card archived moves to the Archived tab.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class, qualifiers = "w360dp-h1600dp")
class EGiftTest {

    private val account get() = sdk.app.customer.account()

    @After
    fun tearDown() {
        sdk.finish()
        sdk.all.rewards.failing = false
        sdk.app.customer.eGifts.clear()
        friend.eGifts.clear()
        balance?.let { account.balance = it }
        balance = null
    }

    /** The balance the test started from, put back after it. */
    private var balance: java.math.BigDecimal? = null

    /** Book Nook's page from the catalogue, its $25 card chosen. */
    private fun chooseBookNook25() {
        sdk.waitFor { sdk.texts().contains("Book Nook") }
        sdk.clickText("Book Nook")
        sdk.waitFor { sdk.texts().contains("$25") }
        sdk.clickText("$25")
    }

    /** The confirmation sheet's slide completed, as the finished gesture completes it. */
    private fun slide() {
        sdk.waitFor { sdk.shown<SlideButton>().isNotEmpty() }
        val slide = sdk.shown<SlideButton>().first()
        val listener = SlideButton::class.java.getDeclaredField("confirmListener").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (listener.get(slide) as () -> Unit).invoke()
    }

    /** Book Nook's $25 card sent as a gift: the recipient page with [recipient] typed in, continued. */
    private fun giftTo(recipient: String) {
        openFromTheTile()
        chooseBookNook25()
        val gift = sdk.string(R.string.egift_send_as_gift)
        sdk.waitFor { sdk.shown<android.widget.Button>().any { it.text == gift && it.isEnabled } }
        sdk.clickButton(gift)
        sdk.waitFor { sdk.shown<AutoCompleteFormEditText>().isNotEmpty() }
        val field = sdk.shown<AutoCompleteFormEditText>().first().editText
        field.requestFocus()
        sdk.typeInto(field, recipient)
        sdk.clickButton(sdk.string(R.string.egift_gift_continue))
    }

    private fun buyButton() = sdk.shown<android.widget.Button>().first { it.text == sdk.string(R.string.egift_buy_for_myself) }

    private fun openFromTheTile() {
        sdk.logIn()
        val tile = sdk.string(R.string.gd_sdk_egift_tile_title)
        sdk.waitFor { sdk.texts().contains(tile) }
        sdk.clickText(tile)
        sdk.waitFor { sdk.host.current is EGiftRewardsActivity }
    }

    @Test
    fun theTileOpensTheCatalogue() {
        openFromTheTile()
        sdk.waitFor { sdk.texts().contains("Coffee Corner") }
        val texts = sdk.texts()
        assertTrue(texts.toString(), texts.contains("Featured: cash back on the brands you love"))
        assertTrue(texts.toString(), texts.containsAll(listOf("Book Nook", "Movie Palace", "Grocer's Market")))
    }

    @Test
    fun aCardBoughtForOneselfIsPaidFromTheBalance() {
        balance = account.balance
        openFromTheTile()
        chooseBookNook25()
        sdk.waitFor { buyButton().isEnabled }
        buyButton().performClick()
        slide()

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.egift_purchase_result_title)) }
        assertTrue(sdk.texts().contains(sdk.string(R.string.egift_purchase_result_description, "Book Nook", "\$25.00")))
        assertEquals(0, balance!!.subtract(java.math.BigDecimal("25")).compareTo(account.balance))
        assertEquals("Book Nook", sdk.app.customer.eGifts.single().brand)
        // Spend now turns the card over: its number shows, its front (the cash back) is turned away
        sdk.clickButton(sdk.string(R.string.egift_spend_now))
        val number = sdk.string(R.string.format_card_number, sdk.app.customer.eGifts.single().accountNumber.chunked(4).joinToString(" "))
        sdk.waitFor { sdk.texts().contains(number) && !sdk.texts().contains(sdk.string(R.string.rewards_percentage, "3")) }
        // Save for later goes back to the card's page, which shows the balance after the purchase
        sdk.clickText(sdk.string(R.string.egift_save_for_later))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.availableBalanceText, "$" + java.text.DecimalFormat("###,##0.00").format(account.balance))) }
    }

    @Test
    fun aCardSentAsAGiftLandsInTheRecipientsWallet() {
        balance = account.balance
        giftTo(friend.email)
        sdk.waitFor { sdk.shown<FormEditText>().size == 2 }
        val (name, note) = sdk.shown<FormEditText>()
        sdk.typeInto(name.editText, "Ana Friend")
        sdk.typeInto(note.editText, "Happy birthday")
        sdk.clickButton(sdk.string(R.string.egift_gift_purchase_and_send))
        slide()

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.purchase_result_title)) }
        assertTrue(sdk.texts().contains(sdk.string(R.string.purchase_amount_recipient_format, "\$25.00", "Ana Friend")))
        assertTrue(sdk.texts().contains(sdk.string(R.string.transactor_note_format, "Happy birthday")))
        assertEquals(0, balance!!.subtract(java.math.BigDecimal("25")).compareTo(account.balance))
        val card = friend.eGifts.single()
        assertEquals("Book Nook" to "Happy birthday", card.brand to card.memo)
        assertTrue(sdk.app.customer.eGifts.isEmpty())
    }

    @Test
    fun aGiftCardsTransactionOpensItsDetails() {
        balance = account.balance
        sdk.all.rewards.buy(sdk.app.customer, sdk.all.rewards.products.getValue("prd-102"), java.math.BigDecimal("25"), friend,
            "Ana Friend", "Happy birthday")
        sdk.logIn()
        sdk.waitFor { sdk.texts().contains("Checking account") }
        sdk.clickText("Checking account")
        sdk.waitFor { sdk.texts().contains("Search transactions") }
        sdk.clickText("Search transactions")
        val field = sdk.shown<android.widget.EditText>().single()
        sdk.typeInto(field, "book")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        sdk.waitFor { sdk.texts().contains("eGift Book Nook for Ana Friend") }
        sdk.clickText("eGift Book Nook for Ana Friend")
        sdk.waitFor { sdk.host.current is EGiftRewardsActivity && sdk.texts().contains("Book Nook gift card \$25.00") }
        assertTrue(sdk.texts().toString(), sdk.texts().containsAll(listOf(sdk.string(R.string.transaction_detail_sent_to), "Ana Friend")))
    }

    /** Manage card (the SDK menu's "Manage cards") on the account's debit card. */
    private fun openManageCard(last4: String) {
        sdk.openMenu(R.string.gd_sdk_menu_manage_cards)
        val debit = "Debit card ending in $last4"
        sdk.waitFor { sdk.host.current is ManageCardActivity && (sdk.texts().contains(debit) || sdk.texts().contains("Lock card")) }
        if (sdk.texts().contains(debit)) sdk.clickText(debit)
        sdk.waitFor { sdk.texts().contains("Lock card") }
    }

    private fun shows(description: Int) = sdk.shown<android.view.View>().any { it.contentDescription == sdk.string(description) }

    @Test
    fun manageCardAddsTheCardToGooglePay() {
        val card = account.cards[0]
        card.status = "activated"
        card.locked = false
        card.pin = "2580"
        sdk.logIn()
        openManageCard(card.last4)
        sdk.waitFor { shows(R.string.gd_sdk_ewallet_add_to_gpay) }
        sdk.clickDescription(sdk.string(R.string.gd_sdk_ewallet_add_to_gpay))
        sdk.waitFor { card.walletTokens.isNotEmpty() && sdk.host.current is ManageCardActivity }
        sdk.host.current!!.finish()
        sdk.waitFor { sdk.host.current is com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity }
        openManageCard(card.last4)
        sdk.waitFor { shows(R.string.gd_sdk_ewallet_added_to_gpay) }
    }

    /** Book Nook's $25 card bought earlier, in the wallet that the dashboard's card count opens. */
    private fun openTheWallet(): backend.Customer.EGift {
        val card = sdk.all.rewards.buy(sdk.app.customer, sdk.all.rewards.products.getValue("prd-102"), java.math.BigDecimal("25"),
            sdk.app.customer, null, null)
        openFromTheTile()
        sdk.waitFor { sdk.texts().contains("1") }
        // The card count, the page's first "1" (the sections' numbers follow it).
        sdk.shown<android.widget.TextView>().first { it.text.toString() == "1" }.performClick()
        sdk.waitFor { sdk.texts().containsAll(listOf("Book Nook", sdk.string(R.string.active_tab_count, 1))) }
        return card
    }

    @Test
    fun theWalletOpensACardsBarcode() {
        balance = account.balance
        val card = openTheWallet()
        sdk.clickDescription(sdk.string(R.string.gd_sdk_egift_wallet_flip_card))
        val show = sdk.string(R.string.gd_sdk_egift_wallet_show_barcode)
        sdk.waitFor { sdk.texts().contains(show) }
        sdk.clickText(show)
        val number = sdk.string(R.string.card_number_sign, card.accountNumber.chunked(4).joinToString(" "))
        sdk.waitFor { sdk.host.current is EGiftRewardsBarCodeActivity && sdk.texts().containsAll(listOf("Book Nook", number)) }
    }

    @Test
    fun aCardArchivedMovesToTheArchivedTab() {
        balance = account.balance
        val card = openTheWallet()
        sdk.clickDescription(sdk.string(R.string.gd_sdk_egift_rewards_wallet_archive_card))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.gd_sdk_egift_rewards_wallet_archive_title)) }
        sdk.clickText(sdk.string(R.string.gd_sdk_egift_rewards_wallet_archive_card))
        val archived = sdk.string(R.string.inactive_tab_count, 1)
        sdk.waitFor { card.archived && sdk.texts().contains(archived) }
        assertTrue(sdk.texts().contains(sdk.string(R.string.gd_sdk_egift_rewards_wallet_empty_active)))
        sdk.clickText(archived)
        sdk.waitFor { sdk.texts().contains("Book Nook") }
    }

    @Test
    fun aGiftToAnUnknownRecipientIsRefused() {
        giftTo("nobody@example.com")
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.recipient_lookup_error_text, com.renmenia.core.config.AppConfig.baseUrl)) }
        assertTrue(friend.eGifts.isEmpty())
    }

    @Test
    fun anAmountOverTheBalanceCantBeBought() {
        balance = account.balance
        account.balance = java.math.BigDecimal("20")
        openFromTheTile()
        chooseBookNook25()
        sdk.settle()
        assertFalse(buyButton().isEnabled)
        assertTrue(sdk.app.customer.eGifts.isEmpty())
    }

    @Test
    fun aServerErrorOnTheCatalogueShowsTheError() {
        sdk.all.rewards.failing = true
        openFromTheTile()
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.modal_error_generic_exception)) }
    }

    companion object {
        private val sdk = SdkHome()

        /** The stand-in's other customer, a gift's recipient. */
        private val friend get() = sdk.app.friend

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
