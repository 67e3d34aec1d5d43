/*
 * Checks ThemeBindingAdapters on real Android views under Robolectric on SDK 35, without the SDK's
 * application. A ThemeModel that Gson parses from JSON supplies the text colour and the rounded
 * background. The divider and font adapters are checked for the drawable and typeface they leave
 * on their views.
 */
package com.renmenia.theme

import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.renmenia.theme.model.ThemeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ThemeBindingAdaptersTest {
    /**
     * The Robolectric application, used as the context of every view built here.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun themeJsonValuesReachTheViews() {
        // the SDK theme as ThemeLoadCoroutine parses it; keys the JSON leaves out read as null
        val theme = Gson().fromJson("""{"textColor":"#123456","backgroundColor":"#FFFFFF","cornerRadius":8}""", ThemeModel::class.java)
        assertEquals("#123456", theme.textColor())
        assertEquals(8, theme.getCornerRadius())
        assertNull(theme.getLinkColor())

        val text = TextView(context)
        ThemeBindingAdapters.bindTextColor(text, theme.getTextColor())
        // "#123456" has no alpha digits, so it parses fully opaque as 0xFF123456.
        assertEquals(0xFF123456.toInt(), text.currentTextColor)

        val box = TextView(context)
        ThemeBindingAdapters.bindBackgroundCorners(box, theme.getCornerRadius(), theme.getBackgroundColor(), null)
        val background = box.background as GradientDrawable
        // The radius of 8 is taken as dp and scaled by the screen density; at density 1.0 it is
        // 8f.
        assertEquals(8 * context.resources.displayMetrics.density, background.cornerRadius)
    }

    @Test
    fun dividerAndFontComeFromTheSdkResources() {
        val list = LinearLayout(context)
        ThemeBindingAdapters.bindDivider(list, "#FF0000")
        assertTrue(list.dividerDrawable is GradientDrawable)
        // The divider is drawn only between children.
        assertEquals(LinearLayout.SHOW_DIVIDER_MIDDLE, list.showDividers)

        val text = TextView(context)
        ThemeBindingAdapters.bindFont(text, "averta", "bold", 16)
        // The "averta" family in bold must resolve to a typeface.
        assertNotNull(text.typeface)
    }
}
