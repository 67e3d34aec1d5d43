/*
 * Drives the manage-card pages end to end under Robolectric, against a backend server that the
 * companion object starts once for the class and points the app's gateway at through a system
 * property. Each test logs in through openManageCards, then opens a page with tapRow or activate.
 * It polls the visible texts with runUntil and checks both the screen and the backend's customer
 * record. Tests change that shared customer (its cards, account status and address), so tearDown
 * puts the demo values back before the next test. The main looper is paused, so queued UI work
 * does not run by itself; openManageCards also advances it by clock time with idleFor.
 */
package com.aldania.core

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backend.AllEndpoints
import backend.BackendServer
import backend.Customer
import com.aldania.core.features.settings.personalinfo.ConfirmPasswordFragment
import com.aldania.go2bank.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The app's manage card pages, from the home's Menu after a log-in with the stand-in's customer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppManageCardTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own host.
     */
    private val host = AndroidHost()

    /**
     * Runs after every test, including a failed one, so the shared backend customer is reset
     * whatever the test changed.
     */
    @After
    fun tearDown() {
        host.finish()
        // The session is static and outlives the activity, so the logged-in flag is cleared by
        // hand for the next test's launch.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
        // a replacement changed the account's cards: the next test starts with the demo customer's
        backend.app.customer.account().apply { cards.clear(); cards.addAll(Customer.demo().account().cards); status = "normal"; statusReasons.remove("returnedMail") }
        // Puts the demo address back and marks it unverified, undoing the address saved by the
        // returned-mail test.
        backend.app.customer.apply { address = Customer.demo().address; addressVerified = false }
        // Clears the address the app keeps in a static holder, so no address from this test stays
        // there.
        xf.AccountDataHolder.addressDetail = null
    }

    /** Logs in and taps the Menu's "Manage cards" row. */
    private fun openManageCards() {
        // The theme is loaded and selected before host.launch, so the first activity starts with
        // it.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        // runUntil gives back whether the condition came true, and assertTrue turns false into a
        // failure.
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        // These are the demo customer's credentials; the change-PIN tests type the same password
        // on the confirm page.
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        // The !! makes a missing menu button fail the test at once.
        host.current!!.findViewById<View>(R.id.action_menu)!!.performClick()
        // The message argument is the list of visible texts, so a failure shows what the screen
        // held.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Manage cards") })
        // the menu takes its Manage cards row once it knows the customer's accounts (it asks again for about 5 s)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        host.settle()
        host.tapText("Manage cards")
    }

    @Test
    fun manageCardsShowsTheCustomersCardWithItsActions() {
        openManageCards()
        // The card number shows only its last four digits, with the other groups masked.
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("•••• •••• •••• 4321", "DEMO CUSTOMER", "Lock debit card", "Track my card"))
        })
    }

    /** Taps the manage card page's row of [title] once it shows. */
    private fun tapRow(title: Int) {
        // The list's rows are only filled once the page has loaded, and "Track my card" is the
        // text that signals this.
        assertTrue(host.runUntil { host.visibleTexts().contains("Track my card") })
        val list = host.current!!.findViewById<android.widget.ListView>(R.id.list_manage_card)!!
        // The row is found by its title string resource, not by position, so a change in row order
        // does not break the tests. first throws if no row has that title.
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as cardlist.ManageCardItem).titleRes == title }
        // The click goes to the list's item-click listener, with the row's position passed as both
        // position and id.
        list.performItemClick(null, row, row.toLong())
    }

    @Test
    fun replaceDamagedCardMailsANewCardToTheAddressOnFile() {
        openManageCards()
        tapRow(R.string.manage_card_replace_damage_card_title)
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("12 Old Mill Rd, Springfield, IL 62701") })
        host.tapText("Send new card")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Your new card is on its way") })
        val cards = backend.app.customer.account().cards
        // After a replacement, the old card at index 0 carries a "damaged" reason and is no longer
        // primary, and a new inactive card is added at the end; tearDown restores the list.
        assertTrue(cards[0].statusReasons.contains("damaged") && !cards[0].primary && cards.last().status == "inactive")
        host.tapText("Done")
        // Done returns to the manage-card page.
        assertTrue(host.runUntil { host.visibleTexts().contains("Track my card") })
    }

    @Test
    fun anotherAddressIsCheckedAndTheChosenSuggestionGetsTheNewCard() {
        openManageCards()
        tapRow(R.string.manage_card_replace_damage_card_title)
        assertTrue(host.runUntil { host.visibleTexts().contains("12 Old Mill Rd, Springfield, IL 62701") })
        host.tapText("Send it to another address")
        // Text is set on each field's inner EditText directly, without keyboard input.
        fun type(id: Int, text: String) = host.current!!.findViewById<com.aldania.baseuilib.extension.TextInputField>(id)!!.originEditText.setText(text)
        type(R.id.edt_address, "45 elm street")
        type(R.id.edt_address_city, "austin")
        type(R.id.edt_address_state, "TX")
        type(R.id.edt_address_zip_code, "78701")
        // Runs pending UI work so the typed text is taken in before Send is tapped.
        host.settle()
        host.tapText("Send new card")
        // the address check page offers the stand-in's standard form, then the address as typed
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(listOf("45 Elm St", "Austin TX 78701", "Use address as provided")) })
        val rows = host.current!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.address_recycler_view)!!
        // Checks the row at adapter position 1; the address shown afterwards is the standard form
        // "45 Elm St", so that is the row this position holds.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.checkbox_address_qas).performClick()
        host.settle()
        host.tapText("Use this address")
        // The chosen standard form comes back to the replace page, not the lowercase text as
        // typed.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("45 Elm St, Austin, TX 78701") })
        host.tapText("Send new card")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Your new card is on its way") })
        // The new card is appended to the account's cards as inactive.
        assertTrue(backend.app.customer.account().cards.last().status == "inactive")
    }

    @Test
    fun aClosedAccountGetsNoNewCard() {
        openManageCards()
        tapRow(R.string.manage_card_replace_damage_card_title)
        assertTrue(host.runUntil { host.visibleTexts().contains("12 Old Mill Rd, Springfield, IL 62701") })
        // The account is closed only after the page has loaded, so the refusal comes from the
        // backend when the card is sent, not when the page opens.
        backend.app.customer.account().status = "closed"
        host.tapText("Send new card")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("A closed account can't get a new card") })
        // Still one card, so no replacement was added.
        assertTrue(backend.app.customer.account().cards.size == 1)
    }

    @Test
    fun aLostCardIsBlockedAndANewOneMailed() {
        // The report-lost page refuses a card that is not activated, as
        // aCardWhoseReplacementIsOnItsWayCannotBeReportedLost checks; tearDown's card reset undoes
        // this.
        backend.app.customer.account().primaryCard().status = "activated"
        openManageCards()
        tapRow(R.string.manage_card_report_card_lost_stolen)
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(listOf("DEMO CUSTOMER", "12 Old Mill Rd, Springfield, IL 62701")) })
        host.current!!.findViewById<View>(R.id.front_card_image)!!.performClick()
        host.tapText("Block card and send a new one")
        // endsWith is used because the message starts with other text.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().any { it.endsWith("Your old card can no longer be used.") } })
        // The old card at index 0 is marked blocked on the backend.
        assertTrue(backend.app.customer.account().cards[0].status == "blocked")
    }

    @Test
    fun theReplacePagesLostOrStolenLinkOpensTheReportLostPage() {
        // Activated so that the report-lost page opened by the link shows its block action instead
        // of a refusal.
        backend.app.customer.account().primaryCard().status = "activated"
        openManageCards()
        tapRow(R.string.manage_card_replace_damage_card_title)
        assertTrue(host.runUntil { host.visibleTexts().contains("12 Old Mill Rd, Springfield, IL 62701") })
        host.tapText("My card was lost or stolen")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Block card and send a new one") })
    }

    @Test
    fun aCardWhoseReplacementIsOnItsWayCannotBeReportedLost() {
        openManageCards()
        tapRow(R.string.manage_card_report_card_lost_stolen)
        // The demo card is still mailed and not activated, so the report-lost page refuses it.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("You can't report this card now") })
    }

    @Test
    fun trackMyCardShowsTheMailedCardsDelivery() {
        openManageCards()
        tapRow(R.string.manage_card_track_my_card)
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Your card was mailed. It should arrive by 11/30/2026.", "Mailed", "Get cash now"))
        })
    }

    @Test
    fun aReturnedCardSaysSo() {
        // A delivery of "Card Returned" switches the tracking page's message.
        backend.app.customer.account().primaryCard().delivery = "Card Returned"
        openManageCards()
        tapRow(R.string.manage_card_track_my_card)
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Your card was returned to us.") })
    }

    @Test
    fun returnedMailOpensTheUpdateAddressPageWhichSavesTheNewAddressAfterThePassword() {
        // The "returnedMail" reason makes the tracking page offer Update address; tearDown removes
        // it again.
        backend.app.customer.account().statusReasons.add("returnedMail")
        openManageCards()
        tapRow(R.string.manage_card_track_my_card)
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Update address") })
        host.tapText("Update address")
        fun field(id: Int) = host.current!!.findViewById<com.aldania.baseuilib.extension.TextInputField>(id)!!
        // the page shows the address on file; Update only once the address typed differs
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(listOf("Update your address", "12 Old Mill Rd", "Springfield", "IL", "62701")) })
        val submit = { host.current!!.findViewById<View>(R.id.update_address_submit)!! }
        assertTrue(!submit().isEnabled)
        field(R.id.edt_address).originEditText.setText("48 Elm Street")
        field(R.id.edt_address_city).originEditText.setText("Chicago")
        field(R.id.edt_address_zip_code).originEditText.setText("60601")
        // The state field keeps its value; changing street, city and zip is enough to make the
        // address differ and enable submit.
        assertTrue(host.runUntil { submit().isEnabled })
        submit().performClick()
        // the gateway checks the address, then the password is asked before it is saved
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Enter your password to change your address") })
        host.current!!.findViewById<com.aldania.baseuilib.extension.TextInputField>(R.id.password_layout)!!.originEditText.setText("Demo1234!")
        host.settle()
        host.tapText("Confirm")
        // the gateway's standard form is saved, the returned mail cleared, and the result page shows
        assertTrue(host.visibleTexts().toString(), host.runUntil(15_000) { host.visibleTexts().contains("Your address is updated") })
        // The saved street is the gateway's standard form, "48 Elm St", not the "48 Elm Street"
        // that was typed. The message prints the whole saved address if this fails.
        assertTrue(backend.app.customer.address.toList().toString(), backend.app.customer.address[0] == "48 Elm St")
        assertTrue(!backend.app.customer.account().statusReasons.contains("returnedMail"))
    }

    @Test
    fun changePinAsksForThePasswordThenSendsThePinAnInactiveCardIsRefused() {
        openManageCards()
        tapRow(R.string.manage_card_change_pin)
        assertTrue(host.runUntil { host.current!!.findViewById<View>(R.id.cpi_new)?.isShown == true })
        fun type(id: Int, text: String) = host.current!!.findViewById<com.aldania.baseuilib.extension.TextInputField>(id)!!.originEditText.setText(text)
        // each field says what it takes, the new PIN and then its confirmation
        assertTrue(listOf(R.id.cpi_new, R.id.cpi_confirm_new).map { host.current!!.findViewById<com.aldania.baseuilib.extension.TextInputField>(it)!!.hint } == listOf("New PIN", "Confirm new PIN"))
        type(R.id.cpi_new, "2580")
        type(R.id.cpi_confirm_new, "2580")
        host.settle()
        host.tapText("Save PIN")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(listOf("Enter your password", "Confirm")) })
        type(R.id.password_layout, "Demo1234!")
        host.settle()
        host.tapText("Confirm")
        // the password confirmed sends the PIN; the demo customer's mailed card is not activated yet, so it is refused
        assertTrue(host.visibleTexts().toString(), host.runUntil(15_000) { host.visibleTexts().contains("We couldn't change your ATM PIN") })
        // A refused PIN leaves the card's pin null.
        assertNull(backend.app.customer.account().primaryCard().pin)
    }

    @Test
    fun thePasswordTypedOnTheConfirmPageStaysOutOfItsResult() {
        openManageCards()
        tapRow(R.string.manage_card_change_pin)
        assertTrue(host.runUntil { host.current!!.findViewById<View>(R.id.cpi_new)?.isShown == true })
        fun type(id: Int, text: String) = host.current!!.findViewById<com.aldania.baseuilib.extension.TextInputField>(id)!!.originEditText.setText(text)
        type(R.id.cpi_new, "2580")
        type(R.id.cpi_confirm_new, "2580")
        host.settle()
        host.tapText("Save PIN")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Enter your password") })
        type(R.id.password_layout, "Demo1234!")
        host.settle()
        // The page's result as a listener gets it (or saved state keeps it) once the page is left; this listener stays
        // the one that hears it, also when the PIN page listens again on its way back.
        val activity = host.current as androidx.fragment.app.FragmentActivity
        // Collects every fragment, including those in child managers, because the confirm page may
        // sit inside another fragment's child manager.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Fragment results are delivered per FragmentManager, so the listener goes on the manager
        // that holds the confirm page, its parent manager.
        val pages = all(activity.supportFragmentManager).first { it is ConfirmPasswordFragment }.parentFragmentManager
        var result: Bundle? = null
        // A new listener for the same key replaces the earlier one. The activity is the lifecycle
        // owner, so the listener lives while the fragments' views come and go.
        val listen = { pages.setFragmentResultListener("request_key_verify_password", activity) { _, it -> result = it } }
        listen()
        // Registers again after every fragment view is created (true also covers child fragments).
        // If the PIN page registers its own listener again on its way back, this one is still the
        // last registered.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = listen()
        }, true)
        // Back leaves the confirm page, which then sends its cancel result.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(host.runUntil { result != null })
        // A back press gives "result_cancel".
        assertTrue(result!!.getString("intent_extra_verify_result") == "result_cancel")
        // The result must not carry the password key; on failure the message lists the keys that
        // are present.
        assertTrue(result!!.keySet().joinToString(), !result!!.containsKey("intent_extra_password"))
    }

    @Test
    fun cardSwapOpensItsPrivacyPolicy() {
        openManageCards()
        tapRow(R.string.manage_card_card_swap_title)
        val web = { host.current!!.findViewById<com.aldania.baseuilib.extension.GDWebView>(R.id.gdwebview) }
        assertTrue(host.runUntil { web()?.isShown == true })
        // The Robolectric shadow records the URL the web view was asked to load.
        val loaded = org.robolectric.Shadows.shadowOf(web()).lastLoadedUrl
        assertTrue(loaded, loaded == "https://127.0.0.1:8480/cardswap/privacy")
        // the stand-in's page at that address (the test's stand-in listens on a port of its own)
        val page = java.net.URL(server.baseUrl() + android.net.Uri.parse(loaded).path!!.drop(1)).readText()
        assertTrue(page, page.contains("The card swap partner keeps your card only to put it on file with the merchants you choose."))
    }

    /** Track my card's activate button, then the card's details and a new PIN typed on the activation page. */
    private fun activate(cvv: String) {
        openManageCards()
        tapRow(R.string.manage_card_track_my_card)
        assertTrue(host.runUntil { host.visibleTexts().contains("Activate card") })
        host.tapText("Activate card")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.current!!.findViewById<View>(R.id.activate_card_submit)?.isShown == true })
        fun type(id: Int, text: String) = host.current!!.findViewById<com.aldania.baseuilib.extension.TextInputField>(id)!!.originEditText.setText(text)
        // The card-number field takes the last four digits, the same 4321 that the card list
        // shows.
        type(R.id.activate_card_num, "4321")
        type(R.id.card_expiration, "1229")
        // The security code is the parameter: the tests below expect "123" to be accepted and
        // "999" to be refused.
        type(R.id.card_cvv, cvv)
        type(R.id.activate_card_id_num, "6789")
        // The PIN and its confirmation match; on success 2580 becomes the card's pin.
        type(R.id.activate_card_pin, "2580")
        type(R.id.activate_card_pin_confirm, "2580")
        host.settle()
        host.current!!.findViewById<View>(R.id.activate_card_submit)!!.performClick()
    }

    @Test
    fun theMailedCardIsActivatedWithItsDetails() {
        activate("123")
        // Success means being back on the tracking page with the activation form gone, so its
        // submit view is no longer found.
        assertTrue(host.visibleTexts().toString(), host.runUntil(15_000) { host.visibleTexts().contains("Track my card") && host.current!!.findViewById<View>(R.id.activate_card_submit) == null })
        assertTrue(backend.app.customer.account().primaryCard().let { it.status == "activated" && it.pin == "2580" })
    }

    @Test
    fun aWrongSecurityCodeIsRefused() {
        activate("999")
        assertTrue(host.visibleTexts().toString(), host.runUntil(15_000) { host.visibleTexts().containsAll(listOf("Try again", "The expiration date or security code doesn't match your card.")) })
        // A refused activation leaves the card inactive.
        assertTrue(backend.app.customer.account().primaryCard().status == "inactive")
    }

    /**
     * One backend is shared by all tests in the class. The fields are lateinit because the class
     * hooks fill them before any test runs.
     */
    companion object {
        private lateinit var backend: AllEndpoints
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AllEndpoints()
            server = BackendServer.start(backend)
            // The property must be set before any test launches the app, so that the app's gateway
            // calls reach this server.
            System.setProperty(GDApplication.GATEWAY_URL, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.stop()
            // Stops the server and clears the property, so the next test class starts with its own
            // backend.
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}
