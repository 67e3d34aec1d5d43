/*
 * Checks two shared components under Robolectric, with Koin holding only the ThemeModel parsed
 * from BrandingEndpoints. The first test checks that tapping the result modal's link text reaches
 * the caller's callback with that text. The second checks that the score gauge's arc stays within
 * the view's width.
 */
package com.renmenia.commonui

import android.graphics.RectF
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BrandingEndpoints
import com.google.gson.Gson
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.components.score.ScoreView
import com.renmenia.theme.model.ThemeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The SDK's shared components: the result modal and the score gauge. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CommonComponentsTest {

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

    @Test
    fun tappingAResultModalsLinkRunsTheCallersLinkCallback() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var tapped: String? = null
        val modal = activity.showModalResult(title = "Card linked", cancelLinkText = "Not now", linkCallback = { tapped = it })
        // Idles the main looper so that the modal's fragment transaction runs and its view exists.
        ShadowLooper.idleMainLooper()
        val all = ArrayList<View>()
        // Collects the view and all its descendants, depth first.
        fun walk(view: View) {
            all.add(view)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(modal.requireView())
        // single fails unless exactly one TextView shows Not now.
        all.filterIsInstance<TextView>().single { it.text.toString() == "Not now" }.performClick()
        assertEquals("Not now", tapped)
    }

    @Test
    fun theScoreArcStaysInsideAViewWiderThanItIsTall() {
        val view = ScoreView(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), null)
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        // Given exactly 300 by 200, the view measures itself 200 wide, the same as its height.
        assertEquals(200, view.measuredWidth)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // arcRect is private, so it is read through reflection after layout.
        val arc = ScoreView::class.java.getDeclaredField("arcRect").apply { isAccessible = true }.get(view) as RectF
        // The arc must lie between 0 and 200 horizontally; if it does not, the rectangle is
        // printed in the failure message.
        assertTrue("$arc", arc.left >= 0f && arc.right <= 200f)
    }
}
