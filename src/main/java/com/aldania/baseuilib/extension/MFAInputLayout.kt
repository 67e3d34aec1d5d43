/*
 * Shows a row of code boxes backed by one EditText, with its cursor hidden, that holds the typed
 * code. Construction inflates the layout and hides two boxes when the length is 4. It then
 * collects each box's text and colour views in child order and attaches an InputTextWatcher bound
 * to this layout. Tapping any box text focuses the EditText and raises the keyboard, and
 * setInputContent clears everything and replays a code through the EditText.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.aldania.go2bank.R
import styleable.StyleableAttrs

class MFAInputLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val itemTexts = ArrayList<TextView>()
    private val itemColorViews = ArrayList<View>()
    lateinit var mEditText: EditText
    private var inputCode = DEFAULT
    /**
     * Every box text shares this listener, so a tap anywhere on the row routes typing into the
     * single EditText.
     */
    private val itemClickListener = View.OnClickListener {
        mEditText.requestFocus()
        val inputMethodManager: InputMethodManager =
            mEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(mEditText, 0)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_mfa_input, this)

        val a: TypedArray? =
            context?.obtainStyledAttributes(
                attrs,
                StyleableAttrs.MFAInputLayout
            )

        // Attribute index 0 is the box count and defaults to 4; only 4 changes the layout, and any
        // other value keeps every card. With a null context the value is null and nothing is
        // hidden.
        val field: Int? = a?.getInt(
            0,
            4
        )
        a?.recycle()

        when (field) {
            4 -> {
                findViewById<CardView>(R.id.input_5).visibility = View.GONE
                findViewById<CardView>(R.id.input_6).visibility = View.GONE
            }
        }

        val linearLayout = findViewById<LinearLayout>(R.id.linear_mfa_layout_input)

        val count: Int = linearLayout.childCount
        // The two lists are filled in child order, so index i in itemTexts and itemColorViews
        // refers to the same box.
        for (i in 0 until count) {
            val itemText =
                linearLayout.getChildAt(i).findViewById<TextView>(R.id.text_mfa_item_input)
            itemText.setOnClickListener(itemClickListener)
            this.itemTexts.add(itemText)
            val colorView =
                linearLayout.getChildAt(i).findViewById<View>(R.id.view_mfa_item_color)
            this.itemColorViews.add(colorView)
        }
        this.mEditText = findViewById(R.id.edit_mfa_layout_input)
        this.mEditText.isCursorVisible = false
        this.mEditText.requestFocus()
        this.mEditText.addTextChangedListener(
            InputTextWatcher(
                this
            )
        )
    }

    fun setInputFinishListener(listener: InputFinishListener?) {
    }

    fun setInputContent(code: String) {
        this.inputCode = DEFAULT
        mEditText.setText(inputCode)

        for (view in this.itemColorViews) {
            view.visibility = View.INVISIBLE
        }

        for (view in this.itemTexts) {
            view.text = DEFAULT
        }
        // Setting each prefix in turn ("1", "12", "123" for "123") makes the text watcher see the
        // code grow one character at a time.
        for (i in code.indices) {
            mEditText.setText(code.substring(0, i + 1))
        }
    }

    interface InputFinishListener {
    }

    companion object {
        private const val DEFAULT = ""
    }

}
