/*
 * Builds the titled label view from attributes under a two-colour theme. It then checks that the
 * body text, the text colour and a later body change all come through the view's accessors.
 */
package com.aldania.baseuilib.extension

import com.aldania.go2bank.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import theme.ThemeManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TextLabelWithTitleViewTest {
    @Test
    fun showsItsAttributesThroughTheBindingInTheThemeColours() {
        ThemeManager.setThemes(ThemeManager.parseThemes("""{"themes":[{"id":"t","global":{"colors":{"black":"#101010","grey10":"#606060"}}}]}"""))
        ThemeManager.selectTheme("t")
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tlwt_title, "Routing number")
            .addAttribute(R.attr.tlwt_body, "123456789")
            .build()
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = TextLabelWithTitleView(activity, attrs)
        activity.setContentView(view)
        // Pending main-looper work runs here, so anything the view posted has finished before its
        // texts are read.
        ShadowLooper.idleMainLooper()
        assertEquals("123456789", view.getLabelBody())
        // 0xFF101010 is the theme's black with full alpha, the colour the label is expected to
        // use.
        assertEquals(0xFF101010.toInt(), view.getLabelView().currentTextColor)
        view.setLabelBody("987654321")
        assertEquals("987654321", view.getLabelBody())
    }
}
