/*
 * Types into four custom input views one character at a time, as a keyboard would, and reads back
 * their text, listener calls and icon clicks. It covers a card-number and a date format field, a
 * regex-limited text field with its error row, an amount field's listeners, and a CollapseView
 * expanding inside a CollapseScrollView.
 */
package com.aldania.baseuilib.extension

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.aldania.baseuilib.extension.collapseview.CollapseScrollView
import com.aldania.baseuilib.extension.collapseview.CollapseView
import com.aldania.go2bank.R
import collapse.OnCollapseListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FormattedFieldsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Appending one character per call runs the view's text watchers after each keystroke.
     */
    private fun TextView.type(text: String) = text.forEach { append(it.toString()) }

    @Test
    fun formatFieldGroupsCardDigitsAndDatesAndItsIconClearsIt() {
        // Format type "1" groups card digits in fours; of 17 typed digits the 17th is dropped,
        // leaving "1234 5678 9012 3456".
        val card = FormatEditTextWithClear(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.fetwc_formatType, "1").build())
        card.originEditText.type("12345678901234567")
        assertEquals("1234 5678 9012 3456", card.originEditText.text.toString())
        // The right icon clears the field.
        card.mIvRight.performClick()
        assertEquals("", card.originEditText.text.toString())

        // Format type "3" puts slashes after every two digits: "123456" gives "12/34/56".
        val date = FormatEditTextWithClear(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.fetwc_formatType, "3").build())
        date.originEditText.type("123456")
        assertEquals("12/34/56", date.originEditText.text.toString())
    }

    @Test
    fun textFieldKeepsToItsPatternAndShowsOnlyNonBlankErrors() {
        // The allowed pattern is up to five digits, so in "12a345678" the letter and every digit
        // after the fifth are refused, leaving "12345".
        val field = GEditTextField(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.get_allowedRegex, "[0-9]{0,5}").build())
        val heard = mutableListOf<String>()
        field.textChangeListener = object : GEditTextField.TextChangeListener {
            override fun onTextChanged(newText: String) { heard += newText }
        }
        field.editText.type("12a345678")
        assertEquals("12345", field.text)
        assertEquals("12345", heard.last())
        // Text set in code is not passed to the listener; the last heard value stays "12345".
        field.text = "9"
        assertEquals("12345", heard.last())

        field.updateErrorState("Enter your ZIP code", false)
        assertTrue(field.hasErrorText())
        assertEquals(View.VISIBLE, field.findViewById<View>(R.id.item_g_edit_field_error).visibility)
        // Whitespace-only error text counts as none and hides the error row.
        field.updateErrorState("  ", false)
        assertFalse(field.hasErrorText())
        assertEquals(View.GONE, field.findViewById<View>(R.id.item_g_edit_field_error).visibility)
    }

    @Test
    fun amountFieldTellsItsListenersOfTextAndIconClicks() {
        val field = GEditAmountField(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.gea_label, "Amount").build())
        val heard = mutableListOf<String>()
        field.textChangeListener = object : GEditAmountField.TextChangeListener {
            override fun onTextChanged(newText: String) { heard += newText }
        }
        var clicked = false
        field.rightDrawableClickListener = object : GEditAmountField.RightDrawableClickListener {
            override fun onClick() { clicked = true }
        }
        // Typed digits are read as cents, so "25" becomes "$0.25", and the listener hears the
        // formatted text.
        field.getOriginalEditText().originEditText.type("25")
        assertEquals("$0.25", field.getOriginalEditText().originEditText.text.toString())
        assertTrue(heard.contains("$0.25"))
        // The amount field's icon click reaches rightDrawableClickListener.
        field.getOriginalEditText().mIvRight.performClick()
        assertTrue(clicked)
    }

    @Test
    fun collapseViewOpensToShowItsBodyAndTellsItsListener() {
        val scroll = CollapseScrollView(activity, null)
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val collapse = CollapseView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.cv_title, "Fees").build())
        // A fixed body height makes the expanded height predictable.
        val body = TextView(activity).apply { text = "No monthly fee."; height = 200 }
        collapse.addView(body)
        column.addView(collapse)
        scroll.addView(column)
        activity.setContentView(scroll)
        // Lets the first layout pass finish before the heights are read.
        ShadowLooper.idleMainLooper()
        val toggles = mutableListOf<Boolean>()
        collapse.setOnCollapseListener(object : OnCollapseListener {
            override fun onToggle(expanded: Boolean) { toggles += expanded }
        })
        // Closed, the view is exactly as tall as its head, so the body takes no room.
        val closedHeight = collapse.height
        assertEquals(collapse.head.height, closedHeight)
        assertEquals("Fees", collapse.head.titleView.text.toString())

        collapse.head.performClick()
        // Moves the clock 600 ms so the expand animation finishes.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(listOf(true), toggles)
        // Open, the height grows by the body's 200.
        assertEquals(closedHeight + 200, collapse.height)
    }
}
