/*
 * Drives the personal info screens through one shared SdkHome whose backend app holds the
 * customer. Tests click texts on screen, type into EditTexts by position, and read the customer's
 * fields back. An e-mail or phone change runs in a fixed order: the change page, then
 * confirmPassword, then enterCode. lastCodeSent is cleared before each request, so enterCode waits
 * for the code sent for that request. A test that changes the e-mail or phone puts the old value
 * back itself, because tearDown only finishes the SDK.
 */
package com.renmenia.personalinfo

import android.widget.EditText
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.commonui.components.buttons.BorderlessButton
import com.renmenia.greendotmobilesdk.R
import com.renmenia.personalinfo.presentation.PersonalInfoActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The SDK's personal info from its menu, after its log-in: the profile, the e-mail and phone changes confirmed by a code. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class PersonalInfoTest {

    /**
     * Customer data isn't reset here; each changing test restores its own field after its
     * assertions.
     */
    @After
    fun tearDown() = phone.finish()

    /**
     * The index counts the EditTexts shown at that moment, in the order shown returns them. Every
     * page here uses index 0.
     */
    private fun type(index: Int, text: String) = phone.typeInto(phone.shown<EditText>()[index], text)

    private fun openProfile() {
        phone.logIn()
        phone.openMenu(R.string.gd_sdk_menu_personal_info)
        // Waiting for the e-mail as well makes sure the profile's data has loaded before its
        // e-mail row is clicked.
        phone.waitFor { phone.host.current is PersonalInfoActivity && phone.texts().contains(app.customer.email) }
    }

    /** Asks for the e-mail change to [email] and confirms it with the password. */
    private fun changeEmail(email: String) {
        openProfile()
        // Cleared so that enterCode's wait only passes on a code sent after this point, not on one
        // left from an earlier test.
        app.lastCodeSent = null
        phone.clickText(app.customer.email)
        phone.waitFor { phone.texts().contains("Change e-mail") }
        type(0, email)
        // The stand-in's customers log in with user names, so no notice about the e-mail log-in comes first.
        phone.clickButton("Change e-mail")
        confirmPassword()
    }

    private fun confirmPassword() {
        // The prompt marks the password page, so index 0 then targets its field.
        phone.waitFor { phone.texts().contains(phone.string(R.string.gd_sdk_fc_confirm_password_prompt)) }
        type(0, app.customer.password)
        phone.clickButton(phone.string(R.string.gd_sdk_fc_confirm_password_button))
    }

    private fun enterCode(code: String) {
        // Both checks are needed: the backend has sent a code and the verify page is on screen.
        phone.waitFor { app.lastCodeSent != null && phone.texts().contains("Verify") }
        type(0, code)
        phone.clickButton("Verify")
    }

    @Test
    fun theEmailIsChangedWithTheCodeSentToIt() {
        val old = app.customer.email
        changeEmail("new.demo@example.com")
        enterCode(app.lastCodeSent!!)

        phone.waitFor { phone.texts().contains(phone.string(R.string.changeEmailSuccessTitle)) }
        assertEquals("new.demo@example.com", app.customer.email)
        app.customer.email = old
    }

    @Test
    fun aWrongCodeLeavesTheEmailAsItWas() {
        val old = app.customer.email
        changeEmail("other.demo@example.com")
        // The typed code always differs from the one sent: "111111" when the sent code is
        // "000000", otherwise "000000".
        enterCode(if (app.lastCodeSent == "000000") "111111" else "000000")

        // Any text mentioning "code", other than the button's label, counts as the error; the
        // exact wording isn't pinned.
        phone.waitFor { phone.texts().any { it.contains("code", ignoreCase = true) && it != "Verify" } }
        assertEquals(old, app.customer.email)
    }

    @Test
    fun anEmptyOrMalformedEmailCannotBeSent() {
        openProfile()
        phone.clickText(app.customer.email)
        phone.waitFor { phone.texts().contains("Change e-mail") }
        // The page opens with the e-mail on file.
        assertEquals(app.customer.email, phone.shown<EditText>()[0].text.toString())
        // A lambda, so every call finds the button again and reads its state after the latest
        // typing.
        val button = { phone.shown<BorderlessButton>().first { it.text == "Change e-mail" } }
        type(0, "")
        assertFalse(button().isEnabled)
        type(0, "not-an-address")
        assertFalse(button().isEnabled)
    }

    @Test
    fun thePhoneIsChangedWithTheCodeSentToIt() {
        val old = app.customer.cellPhone
        openProfile()
        app.lastCodeSent = null
        // The phone row is found by its formatted number, but the new number is typed as bare
        // digits.
        phone.clickText("(555) 555-0123")
        phone.waitFor { phone.texts().contains(phone.string(R.string.changePhoneTitle)) }
        type(0, "5555550199")
        phone.clickButton(phone.string(R.string.changePhoneTitle))
        confirmPassword()
        enterCode(app.lastCodeSent ?: "")

        phone.waitFor { phone.texts().contains(phone.string(R.string.changePhoneSuccessTitle)) }
        // The customer's cellPhone holds the digits as typed, without formatting.
        assertEquals("5555550199", app.customer.cellPhone)
        app.customer.cellPhone = old
    }

    companion object {
        private val phone = SdkHome()
        /**
         * Taken once from phone; every test reads and writes this same customer.
         */
        private val app = phone.app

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
