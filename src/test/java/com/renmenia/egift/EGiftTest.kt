package com.renmenia.egift

import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.commonui.components.buttons.SlideButton
import com.renmenia.greendotmobilesdk.R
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
 * shows the new card. An amount over the balance can't be bought; a server error on the catalogue shows the error.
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
        sdk.waitFor { sdk.shown<SlideButton>().isNotEmpty() }
        // The slide's completion, as the finished gesture calls it.
        val slide = sdk.shown<SlideButton>().first()
        val listener = SlideButton::class.java.getDeclaredField("confirmListener").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (listener.get(slide) as () -> Unit).invoke()

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.egift_purchase_result_title)) }
        assertTrue(sdk.texts().contains(sdk.string(R.string.egift_purchase_result_description, "Book Nook", "\$25.00")))
        assertEquals(0, balance!!.subtract(java.math.BigDecimal("25")).compareTo(account.balance))
        assertEquals("Book Nook", sdk.app.customer.eGifts.single().brand)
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
