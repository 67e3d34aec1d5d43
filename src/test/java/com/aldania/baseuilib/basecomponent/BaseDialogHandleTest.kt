/*
 * Shows a BaseDialogHandle in a fresh FragmentActivity and records each listener callback, in
 * order, in calls. show() idles the main looper after showing, so the fragment is added and onShow
 * has fired before a test acts. The tests check the themed title, the positive button's two
 * callbacks and self-dismissal, that the negative button leaves the dialog open, and that
 * cancelling reports cancel before dismiss.
 */
package com.aldania.baseuilib.basecomponent

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import theme.ThemeManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BaseDialogHandleTest {
    private val calls = mutableListOf<String>()
    private val listener = object : BaseDialogHandle.Listener {
        override fun onShow() { calls += "show" }
        override fun onPositiveClick() { calls += "positive" }
        // This overload dismisses the dialog itself, which is where the final "dismiss" in the
        // positive-button test comes from.
        override fun onPositiveClick(dialog: BaseDialogHandle, string: String) { calls += "positive:$string"; dialog.dismiss() }
        override fun onNegativeClick() { calls += "negative" }
        override fun onDismiss() { calls += "dismiss" }
        override fun onCancel() { calls += "cancel" }
    }

    private fun show(cancelable: Boolean = false): BaseDialogHandle {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only the last argument, cancelable, varies between tests.
        val dialog = BaseDialogHandle(1, 11, "Update needed", "Your app is out of date.", "Update", "Later", null, listener, cancelable)
        dialog.show(activity.supportFragmentManager, "update")
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun showsThemedTextAndReportsThePositiveButton() {
        // The theme's black colour becomes the title's text colour, read back with full alpha as
        // 0xFF123456.
        ThemeManager.setThemes(ThemeManager.parseThemes("""{"themes":[{"id":"t","global":{"colors":{"black":"#123456"}}}]}"""))
        ThemeManager.selectTheme("t")
        val dialog = show()
        assertEquals("Update needed", dialog.titleView?.text)
        assertEquals(0xFF123456.toInt(), dialog.titleView?.currentTextColor)
        dialog.positiveButton!!.performClick()
        ShadowLooper.idleMainLooper()
        // One click calls the no-argument onPositiveClick first, then the overload with the
        // button's text.
        assertEquals(listOf("show", "positive", "positive:Update", "dismiss"), calls)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun negativeButtonLeavesTheClosingToTheListener() {
        val dialog = show()
        dialog.negativeButton!!.performClick()
        ShadowLooper.idleMainLooper()
        // The negative button neither dismisses nor cancels, so only its own callback is recorded.
        assertEquals(listOf("show", "negative"), calls)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun cancellingACancelableDialogReportsCancelThenDismiss() {
        val dialog = show(cancelable = true)
        dialog.dialog!!.cancel()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("show", "cancel", "dismiss"), calls)
    }
}
