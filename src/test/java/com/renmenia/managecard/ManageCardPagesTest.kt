/*
 * Drives the SDK's manage-card screens under Robolectric with a paused looper, against one backend
 * the companion's SdkHome starts before the class and stops after it. Before each test the
 * account's first card is reset to activated, unlocked, without a PIN, and the only and primary
 * card. After each test the SDK's screens are closed. Each test logs in and reaches the card's
 * dashboard through openManageCard or a home tile, then works the views and checks both the texts
 * shown and the customer data the backend keeps: card status, lock, PIN, address and cash pick-up
 * codes. Tests that change the card type, features, tiles or address put them back in a finally
 * block.
 */
package com.renmenia.managecard

import android.widget.CompoundButton
import android.webkit.WebView
import android.widget.EditText
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.greendotmobilesdk.R
import com.renmenia.managecard.presentation.ManageCardActivity
import com.renmenia.managecard.presentation.views.ManageCardSwitchItemView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal
import java.net.URL

/**
 * Manage card from the SDK menu's "Manage cards", after the SDK's log-in, on the stand-in's one card: the card's
 * dashboard with its lock and menu; locking the card; its ATM PIN (a weak PIN refused on the page); a lost card
 * reported and replaced, with a cash pick-up code from the partner meanwhile; the new card's delivery tracked.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class ManageCardPagesTest {

    /**
     * Read again on every access, so after a replacement it still means whichever card is first in
     * the account's list.
     */
    private val card get() = phone.app.customer.account().cards[0]

    @Before
    fun activateTheCard() {
        // The card mailed with the account has come and been activated (its lock and PIN rest on it).
        card.status = "activated"
        card.locked = false
        // Cleared so the PIN test starts with no PIN and its last check sees only the PIN it saved
        // itself.
        card.pin = null
        // A card replaced by an earlier test is the account's one card again.
        phone.app.customer.account().cards.retainAll(listOf(card))
        card.primary = true
        // Cleared along with the status, so a card an earlier test reported lost or damaged reads
        // as an ordinary active card again.
        card.statusReasons.clear()
    }

    @After
    fun tearDown() = phone.finish()

    /**
     * Ends on the card's dashboard whichever way the menu goes, with the "Lock card" text shown.
     */
    private fun openManageCard() {
        phone.logIn()
        phone.openMenu(R.string.gd_sdk_menu_manage_cards)
        // With the secured credit card beside the debit card, the cards are listed to choose from.
        val debit = "Debit card ending in ${card.last4}"
        phone.waitFor { phone.host.current is ManageCardActivity && (phone.texts().contains(debit) || phone.texts().contains("Lock card")) }
        // The debit entry is tapped only when the chooser is shown; otherwise the dashboard is
        // already open.
        if (phone.texts().contains(debit)) phone.clickText(debit)
        phone.waitFor { phone.texts().contains("Lock card") }
    }

    @Test
    fun theMenuOpensTheCardWhichIsLockedWithTheLock() {
        openManageCard()
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Set up ATM PIN", "Report card lost or stolen", "Track card")))

        // The dashboard has one switch, the lock; tapping it asks for a confirmation, and settle
        // runs the looper so its Lock card button exists before it is clicked.
        phone.shown<CompoundButton>().single().performClick()
        phone.settle()
        phone.clickButton("Lock card")
        // The backend's card must be locked first; then the page has to say so.
        phone.waitFor { card.locked }
        phone.waitFor { phone.texts().contains("Card locked") }
    }

    @Test
    fun anAtmPinIsSetAfterTheWeakOneIsRefused() {
        openManageCard()
        phone.clickText("Set up ATM PIN")
        phone.waitFor { phone.texts().contains("Save PIN") }
        // The first two text fields shown are the PIN and its repeat.
        val (pin, repeat) = phone.shown<EditText>()
        phone.typeInto(pin, "1234")
        phone.typeInto(repeat, "1234")
        // The weak PIN is refused on the page before any request, so the Save PIN button stays
        // disabled.
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.string(R.string.weakPinError)))
        assertFalse(phone.shown<android.widget.Button>().single { it.text == "Save PIN" }.isEnabled)

        phone.typeInto(pin, "2580")
        phone.typeInto(repeat, "2580")
        phone.clickButton("Save PIN")
        // Saving asks for the customer's password before the PIN reaches the backend.
        phone.waitFor { phone.texts().contains(phone.string(R.string.gd_sdk_fc_confirm_password_prompt)) }
        phone.typeInto(phone.shown<EditText>().first(), phone.app.customer.password)
        phone.clickButton(phone.string(R.string.gd_sdk_fc_confirm_password_button))
        phone.waitFor { phone.texts().contains("Your PIN is set") }
        assertEquals("2580", card.pin)
    }

    @Test
    fun aVirtualCardWithItsPinSetShowsItsNumberAndCvv() {
        // A virtual card with a PIN offers Show card details; the finally restores the type, and
        // activateTheCard clears the PIN before the next test.
        card.type = "virtual"
        card.pin = "2580"
        try {
            openManageCard()
            assertTrue(phone.texts().contains("Show card details"))
            // The details switch is told from the lock switch by walking up its parents until one
            // is a ManageCardSwitchItemView.
            phone.shown<CompoundButton>().first { generateSequence(it.parent) { v -> v.parent }.any { v -> v is ManageCardSwitchItemView } }.performClick()
            // The number is shown in groups of four, each followed by a space, e.g.
            // "1234567812345678" is expected as "1234 5678 1234 5678 ".
            phone.waitFor { phone.texts().contains(card.pan.chunked(4).joinToString(" ", postfix = " ")) }
            assertTrue(phone.texts().toString(), phone.texts().contains(card.cvv))
        } finally {
            card.type = "emv"
        }
    }

    @Test
    fun aLostCardIsReplacedAndCashIsPickedUpMeanwhile() {
        openManageCard()
        phone.clickText("Report card lost or stolen")
        phone.waitFor { phone.texts().contains("Send a new card") && phone.texts().any { it.contains(phone.app.customer.address[2]) } }
        phone.clickButton("Send a new card")
        phone.waitFor { phone.texts().contains("New card ordered") }
        // The reported card is blocked and the new card is added after it, not yet activated.
        assertEquals(listOf("blocked", "inactive"), phone.app.customer.account().cards.map { it.status })

        phone.clickButton(phone.string(R.string.get_cash_title))
        // Waits until the cash page's web view has been given a URL.
        phone.waitFor { phone.shown<WebView>().any { shadowOf(it).lastLoadedUrl != null } }
        val url = shadowOf(phone.shown<WebView>().first()).lastLoadedUrl
        // The page is fetched with an amount of 60 added; the eight-digit code it prints must be
        // the one the backend recorded with that amount.
        val page = URL("$url&amount=60").readText()
        val code = Regex("pick-up code: (\\d{8})").find(page)!!.groupValues[1]
        assertEquals(BigDecimal("60"), phone.all.cashOut.codes[code])
    }

    @Test
    fun theCashPickUpPageGetsTheAccessTokenAndAPageOfAnotherSiteDoesNot() {
        openManageCard()
        phone.clickText("Report card lost or stolen")
        phone.waitFor { phone.texts().contains("Send a new card") }
        phone.clickButton("Send a new card")
        phone.waitFor { phone.texts().contains("New card ordered") }
        phone.clickButton(phone.string(R.string.get_cash_title))
        phone.waitFor { phone.shown<WebView>().any { shadowOf(it).lastLoadedUrl != null } }
        val web = phone.shown<WebView>().first()
        val cashPickUp = shadowOf(web).lastLoadedUrl
        // askForTheToken calls the bridge's sendAccessTokenToWeb by reflection, runs the looper,
        // then returns the last script the web view ran.
        val bridge = shadowOf(web).getJavascriptInterface("app")
        fun askForTheToken(): String? {
            bridge.javaClass.getMethod("sendAccessTokenToWeb").invoke(bridge)
            phone.settle()
            return shadowOf(web).lastEvaluatedJavascript
        }
        // A link followed to another site: that site's page asks the bridge and gets nothing.
        web.loadUrl("https://example.com/help")
        // orEmpty lets a call that ran no script at all count as getting nothing.
        assertFalse(askForTheToken().orEmpty().startsWith("sendAccessTokenToWebView"))
        web.loadUrl(cashPickUp)
        // The token expected in the script is the one the current activity holds.
        val token = (phone.host.current as com.renmenia.commonui.presentation.GDBaseActivity).accessToken
        assertEquals("sendAccessTokenToWebView('$token')", askForTheToken())
    }

    @Test
    fun theCashPickUpTileOpensThePickUpPageWhileCashOutForALostCardIsOff() {
        // The feature is switched on both in the backend's feature answer and in the app's own
        // flags, with cash-out for a lost card off, and its tile is put second among the home
        // tiles.
        val pickUp = com.google.gson.JsonObject()
        pickUp.addProperty("enable", true)
        pickUp.addProperty("entranceUrl", "https://127.0.0.1/cash-pickup")
        phone.all.commonApi.setFeature("TPGCashPickup", pickUp)
        synchronized(phone.app.features) {
            phone.app.features["TPGCashPickup"] = true
            phone.app.features["LostStolenCashOut"] = false
        }
        phone.app.tiles.add(1, "TPGCashPickup")
        try {
            phone.logIn()
            // Walks the fragment tree one level at a time, each level the child fragments of the
            // last, stopping at an empty level, for a cash pick-up tile whose view is made.
            fun tile() = (phone.host.current as androidx.fragment.app.FragmentActivity).supportFragmentManager
                .let { fm -> generateSequence(fm.fragments) { list -> list.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }.flatten() }
                .firstOrNull { it is com.renmenia.managecard.presentation.cashpick.CashPickTileFragment && it.view != null }
            phone.waitFor { tile() != null }
            tile()!!.requireView().performClick()
            phone.waitFor { phone.host.current is ManageCardActivity && phone.shown<WebView>().any { shadowOf(it).lastLoadedUrl != null } }
        } finally {
            // Undone in finally so later tests see the default tiles and features even when this
            // one fails.
            phone.app.tiles.remove("TPGCashPickup")
            synchronized(phone.app.features) {
                phone.app.features.remove("TPGCashPickup")
                phone.app.features["LostStolenCashOut"] = true
            }
        }
    }

    @Test
    fun aDamagedCardIsSentToANewAddressGivenOnTheWay() {
        // A copy is kept and restored in finally, because the address edited below is saved to the
        // customer.
        val address = phone.app.customer.address.clone()
        try {
            openManageCard()
            phone.clickText("Damaged card")
            phone.waitFor { phone.texts().contains("Send a new card") && phone.texts().any { it.contains(address[2]) } }
            // Tapping the shown address line opens its edit form.
            phone.clickText(phone.texts().first { it.contains(address[0]) })
            phone.waitFor { phone.texts().contains("Edit address") }
            // An empty street is refused on the form.
            phone.typeInto(phone.shown<EditText>()[0], "")
            assertFalse(phone.shown<android.widget.Button>().single { it.text == "Send a new card" }.isEnabled)
            phone.typeInto(phone.shown<EditText>()[0], "400 Lake Shore Dr")
            phone.clickButton("Send a new card")
            phone.waitFor { phone.texts().contains("Enter your password to continue") }
            phone.typeInto(phone.shown<EditText>().first(), phone.app.customer.password)
            phone.clickButton("Confirm")
            phone.waitFor { phone.texts().contains("New card ordered") }
            assertEquals("400 Lake Shore Dr", phone.app.customer.address[0])
            // The damaged card keeps working until the new one, mailed inactive, comes.
            assertEquals(listOf("activated", "inactive"), phone.app.customer.account().cards.map { it.status })
        } finally {
            phone.app.customer.address = address
        }
    }

    companion object {
        /**
         * One SdkHome is shared by every test of the class, so its backend and customer data live
         * across tests.
         */
        private val phone = SdkHome()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            phone.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = phone.stopBackend()
    }
}
