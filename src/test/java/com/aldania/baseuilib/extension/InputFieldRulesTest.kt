/*
 * Checks the rules of several TextInputField subclasses by typing into them one character at a
 * time and reading back their text, error state and bottom label. Each test uses a theme whose
 * error colour is #D0021B and attributes that turn the error label on. The fields cover amounts in
 * cents with a maximum, percentages with a cap, birth dates, email and name checks, password
 * strength and masking, and ATM PIN rules.
 */
package com.aldania.baseuilib.extension

import android.app.Activity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.aldania.baseuilib.extension.inputfield.DOBInputField
import com.aldania.go2bank.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.ThemeManager
import xm.CardState

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InputFieldRulesTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        ThemeManager.setThemes(ThemeManager.parseThemes("""{"themes":[{"id":"t","global":{"colors":{"error":"#D0021B","grey10":"#606060"}}}]}"""))
        ThemeManager.selectTheme("t")
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Every field gets tif22_errorLabelEnabled set to "true", plus whatever pairs the test adds.
     */
    private fun attrs(vararg extra: Pair<Int, String>) = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.tif22_errorLabelEnabled, "true")
        .apply { extra.forEach { addAttribute(it.first, it.second) } }
        .build()

    private fun TextInputField.type(text: String) = text.forEach { originEditText.append(it.toString()) }

    @Test
    fun amountFieldReadsDigitsAsCentsAndFlagsAmountsOverItsMaximum() {
        val field = AmountInputField(activity, attrs(R.attr.tif14_maxErrorMessage to "Too much"))
        field.setInputMax(CardState("100.00"))
        // Digits are read as cents: "12345" shows "$123.45", above the 100.00 maximum.
        field.type("12345")
        assertEquals("$123.45", field.originEditText.text.toString())
        assertEquals(CardState("123.45"), field.getFinalAmount())
        field.validateAmount()
        assertTrue(field.mStateError)
        assertEquals(View.VISIBLE, field.mBottomLabelText.visibility)
        assertEquals("Too much", field.mBottomLabelText.text.toString())
        // The error label takes the theme's error colour, read back with full alpha.
        assertEquals(0xFFD0021B.toInt(), field.mBottomLabelText.currentTextColor)

        // Deleting the last character shifts the amount down to "$12.34", under the maximum, so
        // the next validateAmount clears the error.
        field.originEditText.text.delete(field.originEditText.length() - 1, field.originEditText.length())
        assertEquals("$12.34", field.originEditText.text.toString())
        field.validateAmount()
        assertFalse(field.mStateError)
        assertEquals(View.GONE, field.mBottomLabelText.visibility)
    }

    @Test
    fun percentFieldShowsHundredthsClampedToItsLimitAndRefusesZero() {
        val field = PercentInputField(activity, attrs())
        // Digits are read as hundredths, so "1234" shows "12.34%".
        field.type("1234")
        assertEquals("12.34%", field.originEditText.text.toString())
        // "123456" would be 1234.56%, so the value is capped at "100.00%", with no error.
        field.type("56")
        assertEquals("100.00%", field.originEditText.text.toString())
        assertFalse(field.mStateError)
        // Zero formats as "0.00%" and is flagged as an error.
        field.originEditText.setText("0")
        assertEquals("0.00%", field.originEditText.text.toString())
        assertTrue(field.mStateError)
    }

    @Test
    fun birthDateFieldSlashesTheDigitsAndDropsImpossibleMonthsAndDays() {
        val field = DOBInputField(activity, attrs())
        // Slashes follow the month and the day: "05141" shows "05/14/1".
        field.type("05141")
        assertEquals("05/14/1", field.originEditText.text.toString())
        field.originEditText.setText("")
        // No month is 13, so the "3" is refused and only "1" stays.
        field.type("13")
        assertEquals("1", field.originEditText.text.toString())
        field.originEditText.setText("")
        // A month can't begin with 2, so nothing is kept.
        field.type("2")
        assertEquals("", field.originEditText.text.toString())
    }

    @Test
    fun emailAndNameFieldsFlagTextThatBreaksTheirRule() {
        val email = EmailInputField(activity, attrs())
        email.type("me@example")
        assertTrue(email.mStateError)
        email.type(".com")
        assertFalse(email.mStateError)

        val name = NameInputField(activity, attrs())
        // Letters, a hyphen and a space pass the name rule; adding a digit fails it and shows the
        // label.
        name.type("Mary-Ann Lee")
        assertFalse(name.mStateError)
        name.type("2")
        assertTrue(name.mStateError)
        assertEquals(View.VISIBLE, name.mBottomLabelText.visibility)
    }

    @Test
    fun passwordFieldsCheckStrengthOnLeavingAndTheEyeUnmasks() {
        val password = ChangePasswordInputField(activity, attrs(R.attr.tif00_bottomLabel to "8-16 characters"))
        // The space is dropped while typing, leaving "abcdefg1".
        password.type("abc defg1")
        assertEquals("abcdefg1", password.originEditText.text.toString())
        // Focus loss runs the strength check: with no capital letter it fails, and with "Abcdefg1"
        // it passes and hides the label.
        password.notifyFocusChange(false)
        assertFalse(password.mPasswordIsValid)
        assertEquals(View.VISIBLE, password.mBottomLabelText.visibility)
        password.originEditText.setText("Abcdefg1")
        password.notifyFocusChange(false)
        assertTrue(password.mPasswordIsValid)
        assertEquals(View.GONE, password.mBottomLabelText.visibility)

        assertTrue(password.originEditText.transformationMethod is PasswordTransformationMethod)
        // The eye icon swaps masking for plain text.
        password.mIvRight.performClick()
        assertTrue(password.originEditText.transformationMethod is HideReturnsTransformationMethod)
    }

    @Test
    fun atmPinFieldTakesFourDigitsAndRefusesRunsAndRepeats() {
        val pin = ChangeATMPINInputField(activity, attrs())
        // The letter is refused and digits stop at four, leaving "1234".
        pin.type("12a345")
        assertEquals("1234", pin.originEditText.text.toString())
        // A run such as 1234 fails with the format error, as does a repeat like 7777; the
        // three-digit "258" fails with the not-correct message, and "2580" passes.
        assertFalse(pin.checkMethod())
        assertEquals(activity.getString(R.string.validation_pin_format_error), pin.mBottomLabelText.text.toString())
        pin.originEditText.setText("7777")
        assertFalse(pin.checkMethod())
        pin.originEditText.setText("258")
        assertFalse(pin.checkMethod())
        assertEquals(activity.getString(R.string.validation_pin_not_correct), pin.mBottomLabelText.text.toString())
        pin.originEditText.setText("2580")
        assertTrue(pin.checkMethod())
    }
}
