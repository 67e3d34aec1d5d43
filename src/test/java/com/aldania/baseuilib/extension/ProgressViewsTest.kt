/*
 * Checks two progress views built straight from a Robolectric attribute set on a bare activity.
 * The title and description texts come from layout attributes, and the challenges bar changes its
 * texts with each state assigned to it. The activity is built once per test instance and used by
 * both tests.
 */
package com.aldania.baseuilib.extension

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.aldania.go2bank.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.ThemeManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProgressViewsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun progressViewShowsItsTitleAndDescriptionFromTheLayoutAttributes() {
        // A minimal one-colour theme is registered and selected first, so a theme is in place when
        // the view is built.
        ThemeManager.setThemes(ThemeManager.parseThemes("""{"themes":[{"id":"t","global":{"colors":{"black":"#101010"}}}]}"""))
        ThemeManager.selectTheme("t")
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.message, "Please wait")
            .addAttribute(R.attr.messageDetail, "Sending your payment")
            .build()
        val view = GDProgressView(activity, attrs)
        assertEquals("Please wait", view.findViewById<TextView>(R.id.tbd_title).text.toString())
        assertEquals("Sending your payment", view.findViewById<TextView>(R.id.tbd_desc).text.toString())
    }

    @Test
    fun challengesProgressShowsGroupedCountsOrAStatusAcrossTheBar() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cpv6_max, "10").build()
        val view = ChallengesProgressView(activity, attrs)
        // The view is attached to the activity's window before any state is assigned.
        activity.setContentView(view)
        val total = view.findViewById<TextView>(R.id.text_challenges_total)
        val progress = view.findViewById<TextView>(R.id.text_challenges_progress)
        val status = view.findViewById<TextView>(R.id.text_challenges_progress_status)

        // Sizes are shown with thousands separators, so 2000 reads "2,000" and 1500 reads "1,500".
        // With no progressText, the status text stays INVISIBLE.
        view.state = ChallengesProgressView.ProgressBarState(totalSize = 1500, progressSize = 2000)
        assertEquals("2,000", total.text.toString())
        assertEquals("1,500", progress.text.toString())
        assertEquals(View.INVISIBLE, status.visibility)

        // A state with only progressText shows that text and hides the progress count, so the
        // status takes the place of the numbers.
        view.state = ChallengesProgressView.ProgressBarState(progressText = "Completed")
        assertEquals("Completed", status.text.toString())
        assertEquals(View.VISIBLE, status.visibility)
        assertEquals(View.INVISIBLE, progress.visibility)
    }
}
