/*
 * Runs commonui components under Robolectric with a Koin context holding only a ThemeModel parsed
 * from BrandingEndpoints' theme JSON, which the components take from Koin. Each test builds its
 * own views inside a MaterialComponents-themed context, drives them with clicks, text and editor
 * actions, and reads back their state. Idling the main looper lets work that the views post run
 * before the checks.
 */
package com.renmenia.commonui

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.EditorInfo
import backend.BrandingEndpoints
import com.google.gson.Gson
import com.renmenia.commonui.components.accordion.GDAccordion
import com.renmenia.commonui.components.accordion.GDAccordionGroup
import com.renmenia.commonui.components.expandTextView.GDExpandTextView
import com.renmenia.commonui.components.searchView.GDSearchView
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The accordion group's one-open-at-a-time rule, the read-more text's ellipsis and the search view's reports to the page that filters by it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccordionSearchRulesTest {

    @Before
    fun theme() {
        val theme = Gson().fromJson(BrandingEndpoints().theme, ThemeModel::class.java)
        startKoin { modules(module { single { theme } }) }
    }

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * The Material theme is wrapped around the activity because Material views require a
     * MaterialComponents theme in their context.
     */
    private fun context(): Context = ContextThemeWrapper(
        Robolectric.buildActivity(Activity::class.java).setup().get(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    /**
     * Title and body come through XML attributes, as a layout would set them.
     */
    private fun accordion(context: Context, title: String) = GDAccordion(
        context,
        Robolectric.buildAttributeSet()
            .addAttribute(R.attr.accordionTitle, title)
            .addAttribute(R.attr.accordionText, "Answer to $title")
            .build()
    )

    @Test
    fun expandingOneAccordionOfTheGroupCollapsesTheOpenOne() {
        val context = context()
        val group = GDAccordionGroup(context)
        val first = accordion(context, "First")
        val second = accordion(context, "Second")
        group.addView(first)
        group.addView(second)
        // Accordions start collapsed when added to the group.
        assertTrue(first.collapsed && second.collapsed)

        first.getAccordionCardLayout().performClick()
        assertFalse(first.collapsed)
        // Expanding shows the content text view.
        assertEquals(View.VISIBLE, first.contextTextView.visibility)

        second.getAccordionCardLayout().performClick()
        assertFalse(second.collapsed)
        // Opening the second collapses the first, so at most one stays open in the group.
        assertTrue(first.collapsed)

        // closing the open one leaves none open
        second.getAccordionCardLayout().performClick()
        assertTrue(first.collapsed && second.collapsed)
    }

    @Test
    fun tappingTheEllipsisExpandsTheTextAndTappingItAgainCollapsesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = GDExpandTextView(
            ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light),
            Robolectric.buildAttributeSet().addAttribute(R.attr.maxLines, "5").build()
        )
        // Attached as the activity's content so that it is measured and laid out before the text
        // checks.
        activity.setContentView(view)
        view.setExpandTextValue("Terms of the gift card")
        // Idling 200 ms of main-looper time runs what the view posted after its text was set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // With the maxLines attribute at 5, the collapsed text is just Terms.
        assertEquals("Terms", view.binding.textView.text.toString())

        view.ellipsisImage!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("Terms of the gift card", view.binding.textView.text.toString())
        // the icon stays on show, to be tapped again
        assertEquals(View.VISIBLE, view.ellipsisImage!!.visibility)

        view.ellipsisImage!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // A second tap returns to the same shortened text.
        assertEquals("Terms", view.binding.textView.text.toString())
    }

    @Test
    fun searchViewReportsTypedAndSubmittedTextAndCancelClearsIt() {
        val search = GDSearchView(context(), null)
        val reports = mutableListOf<Pair<Boolean, String>>()
        // Each report is stored as submitted to text, so the checks read the last pair.
        search.setOnTextChangedListener(true) { _, submitted, text -> reports += submitted to text }
        var cancelledWith: String? = null
        search.setOnCancelClickListener { cancelledWith = (it as android.widget.TextView).text.toString() }

        search.inputView.setText("ATM")
        // Typing reports the text as not submitted, and text in the field shows the end icon.
        assertEquals(false to "ATM", reports.last())
        assertTrue(search.searchViewOutLayout.isEndIconVisible)
        // The search editor action reports the same text as submitted.
        search.inputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(true to "ATM", reports.last())

        // Makes the cancel button visible so that it can be clicked.
        search.setCancelVisible(true)
        search.binding.cancelButton.performClick()
        // The cancel listener gets a TextView still holding ATM, so it runs before the field is
        // cleared.
        assertEquals("ATM", cancelledWith)
        assertEquals("", search.searchViewTextValue)
        assertFalse(search.searchViewOutLayout.isEndIconVisible)
        // After cancelling, the field is empty, its end icon is hidden and the cancel button is
        // gone.
        assertEquals(View.GONE, search.binding.cancelButton.visibility)
    }
}
