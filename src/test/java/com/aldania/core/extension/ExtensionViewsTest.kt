/*
 * Builds the app's own custom views directly inside a bare Robolectric Activity. setUp parses a
 * one-theme set from inline JSON and selects it, and only then builds the activity, so every view
 * is constructed with that theme selected. The address test feeds fields through fillAddress and
 * reads the completeness and line-validity flags. The card test passes attributes built in code,
 * checks the bound child views, then flips the card and runs the main looper.
 */
package com.aldania.core.extension

import android.app.Activity
import android.view.View
import com.aldania.go2bank.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import theme.ThemeManager

/** The app's own views that other parts' pages use: their layouts bind and their rules hold. */
@RunWith(RobolectricTestRunner::class)
class ExtensionViewsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        ThemeManager.setThemes(ThemeManager.parseThemes("""{"themes":[{"id":"t","global":{"colors":{"white":"#FFFFFF"}}}]}"""))
        ThemeManager.selectTheme("t")
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun addressViewRefusesAPostOfficeBoxAndTakesAStreetAddress() {
        val view = EditAddressConstraintLayout(activity, Robolectric.buildAttributeSet().build())
        // A P.O. box address line leaves the address incomplete even when city, state and zip are
        // all filled.
        view.fillAddress("P.O. Box 12", null, "Austin", "TX", "78701")
        assertFalse(view.isAddressComplete)
        view.updateAddressBottomLabel(false, null)
        // For that refused address, the bottom label is expected to show the card-not-receive
        // hint.
        assertEquals(activity.getString(R.string.card_not_receive_address_error_hint),
            view.binding!!.addressBottomLabel.text.toString())

        // A street line with an empty second line, a lower-case state and a ZIP+4 code is expected
        // to count as complete.
        view.fillAddress("12 Elm St", "", "Austin", "tx", "78701-1234")
        assertTrue(view.isAddressComplete)
        // A one-letter second line, "B", is expected to make the address line invalid.
        view.fillAddress("12 Elm St", "B", "Austin", "TX", "78701")
        assertFalse(view.isAddressLineValid)
    }

    @Test
    fun cardViewShowsItsAttributesAndFlipsToTheBackFace() {
        // Attribute values are given as strings; a copyNumberVisible of "false" is expected to
        // leave the copy control GONE.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.bcv4_cardNumber, "4111 1111 1111 1111")
            .addAttribute(R.attr.bcv6_cardUser, "Pat Doe")
            .addAttribute(R.attr.bcv8_copyNumberVisible, "false")
            .build()
        val card = BankCardView(activity, attrs)
        assertEquals("4111 1111 1111 1111", card.mCardNumber.text.toString())
        assertEquals("Pat Doe", card.mCardUser.text.toString())
        assertEquals(View.GONE, card.mCopyNumber.visibility)
        activity.setContentView(card)

        card.flipCard()
        // The flip completes on the main looper, so 600 ms of it are run before the front face is
        // expected to be GONE. The card was attached with setContentView just before.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, card.mCardFrontView.visibility)
    }
}
