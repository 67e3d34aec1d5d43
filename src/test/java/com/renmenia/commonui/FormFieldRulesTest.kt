/*
 * Types into the SDK's form fields under Robolectric, with Koin holding only the ThemeModel, and
 * checks the label each field shows and how the date and expiry fields shape or refuse digits. The
 * label shows the first failing validator's message in the error colour, or the tips message in
 * the neutral colour once every validator passes.
 */
package com.renmenia.commonui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import backend.BrandingEndpoints
import com.google.gson.Gson
import com.renmenia.commonui.components.CardExpiryEditText
import com.renmenia.commonui.components.FormEditText
import com.renmenia.commonui.components.editText.GDDateFormEditText
import com.renmenia.theme.model.ThemeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the SDK's form fields enforce while a person types, and how their validators report. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FormFieldRulesTest {

    @Before
    fun theme() {
        // The SDK's theme as the backend stand-in serves it.
        val theme = Gson().fromJson(BrandingEndpoints().theme, ThemeModel::class.java)
        startKoin { modules(module { single { theme } }) }
    }

    @After
    fun stop() {
        stopKoin()
    }

    private fun context(): Context = ContextThemeWrapper(
        Robolectric.buildActivity(Activity::class.java).setup().get(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    /** Types key by key, as the keyboard does, so the field's watcher sees every step. */
    private fun FormEditText.type(keys: String): String {
        keys.forEach { editText.append(it.toString()) }
        // Returns the text as the field left it after the last key.
        return text
    }

    /**
     * Returns null while the label is hidden, so a hidden label never matches a message.
     */
    private fun FormEditText.label(): String? =
        binding.labelView.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun firstFailingValidatorIsShownAndTipsComeBackWhenAllPass() {
        val field = FormEditText(context())
        field.setEditTextTipsMessage("As on your card")
        field.addValidator("Required") { it.isNotEmpty() }
        field.addValidator("Letters only") { value -> value.all { it.isLetter() } }

        field.type("ab1")
        // ab1 passes Required but fails Letters only, so the second message shows.
        assertEquals("Letters only", field.label())
        field.editText.setText("")
        // Empty text fails both validators; the first one added wins.
        assertEquals("Required", field.label())
        field.type("abc")
        assertEquals("As on your card", field.label())
    }

    @Test
    fun aFailedRuleIsShownInTheErrorColourAndTheTipsInTheNeutralColour() {
        val field = FormEditText(context())
        field.setEditTextTipsMessage("As on your card")
        field.addValidator("Letters only") { value -> value.all { it.isLetter() } }

        // The stand-in theme's errorTextColorValue and neutralTextColorValue.
        field.type("a1")
        assertEquals(Color.parseColor("#D0021B"), field.binding.labelView.currentTextColor)
        field.editText.setText("ab")
        // Once the rule passes, the label takes the neutral colour along with the tips.
        assertEquals(Color.parseColor("#666666"), field.binding.labelView.currentTextColor)
    }

    @Test
    fun cardExpiryShapesMonthSlashYearAndRefusesMonth13() {
        // Four digits become 12/25; a lone 3 is padded to 03 and the slash is added.
        assertEquals("12/25", CardExpiryEditText(context()).type("1225"))
        assertEquals("03/", CardExpiryEditText(context()).type("3"))
        // After 1, a 3 would make month 13, so it is refused and 1 remains.
        assertEquals("1", CardExpiryEditText(context()).type("13"))
        // expiryFormat parses 12/35 as December; Calendar months count from zero, so the check
        // compares against the constant.
        assertEquals(
            java.util.Calendar.DECEMBER,
            java.util.Calendar.getInstance().apply { time = CardExpiryEditText.expiryFormat.parse("12/35")!! }
                .get(java.util.Calendar.MONTH)
        )
    }

    @Test
    fun dateFieldInsertsSlashesAndDropsImpossibleMonthOrDayDigits() {
        // Slashes go after the month and the day: 04302 becomes 04/30/2.
        assertEquals("04/30/2", GDDateFormEditText(context()).type("04302"))
        assertEquals("1", GDDateFormEditText(context()).type("13"))
        // Unlike the expiry field, this field drops a lone 4 rather than padding it.
        assertEquals("", GDDateFormEditText(context()).type("4"))
        // After 04, a day starting with 4 is impossible, so that digit is dropped.
        assertEquals("04", GDDateFormEditText(context()).type("044"))
    }
}
