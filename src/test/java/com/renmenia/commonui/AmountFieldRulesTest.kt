/*
 * Checks how GDAmountInputField rewrites text given to setText, with and without decimals enabled
 * through attributes.
 */
package com.renmenia.commonui

import android.app.Activity
import backend.BrandingEndpoints
import com.google.gson.Gson
import com.renmenia.commonui.components.editText.GDAmountInputField
import com.renmenia.greendotmobilesdk.R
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

/** The rules the SDK's amount field enforces on what is typed into it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AmountFieldRulesTest {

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

    /**
     * Each pair becomes an XML attribute, so the field reads its options as it would from a
     * layout.
     */
    private fun field(vararg attrs: Pair<Int, String>): GDAmountInputField {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val set = Robolectric.buildAttributeSet()
        attrs.forEach { (attr, value) -> set.addAttribute(attr, value) }
        return GDAmountInputField(activity, set.build())
    }

    @Test
    fun wholeAmountFieldKeepsDigitsOnlyWithoutLeadingZeros() {
        val input = field()
        input.setText("00a12.5")
        // From 00a12.5, the letter and the point are dropped and the leading zeros removed,
        // leaving 125.
        assertEquals("125", input.text.toString())
    }

    @Test
    fun decimalFieldKeepsOnePointAndItsDecimalLimit() {
        // Without allowDecimals, the point is dropped, as the test above shows; maxDecimals caps
        // the digits after it.
        val input = field(R.attr.allowDecimals to "true", R.attr.maxDecimals to "2")
        input.setText("012.3.45")
        // From 012.3.45, the leading zero goes, the second point is dropped and only two decimals
        // stay: 12.34.
        assertEquals("12.34", input.text.toString())
        input.setText(".5")
        // A leading point gets a zero before it.
        assertEquals("0.5", input.text.toString())
    }
}
