/*
 * An input row that combines an edit field, an edit icon, a verify-result label at the right of
 * the field and a bottom label. The constructor looks up the child views in the inflated layout.
 * Only when attributes are supplied does it apply the VerifyTextInputField attributes and attach
 * the text watcher, key, editor-action and icon click listeners; without attributes none of these
 * are attached. Callers reach the field through getOriginEditText, and setVerifyResultText
 * reserves right padding so typed text stops short of the result label.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldania.go2bank.R
import listeners.ClickDispatcher
import fg.EditorActionAdapter
import input.KeyListenerAdapter
import fg.VerifyTextWatcher

class VerifyTextInputField : ConstraintLayout {
    private val editIcon: ImageView
    private val editText: GDEditText
    private val verifyResultView: TextView
    private val bottomLabelView: TextView


    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val root: View = LayoutInflater.from(context).inflate(R.layout.item_verify_text_input, this)
        editIcon = root.findViewById(R.id.iv_edit)
        editText = root.findViewById(R.id.edt_verify_text)
        verifyResultView = root.findViewById(R.id.txt_verify_result)
        bottomLabelView = root.findViewById(R.id.txt_verify_bottom_label)
        if (attr != null) {
            // Attribute indices within the VerifyTextInputField styleable
            val array = getContext().obtainStyledAttributes(attr, R.styleable.VerifyTextInputField)
            editText.setText(array.getString(5))
            // The bottom label size is read as a pixel dimension and applied with COMPLEX_UNIT_PX,
            // so it is not scaled a second time. The fallback is 12 px.
            val textSize = array.getDimension(1, 12F)
            bottomLabelView.setText(array.getString(0))
            bottomLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            val maxLength = array.getInt(4, 0);
            // A max length of 0, which is also the default, installs an empty filter array and so
            // removes any earlier length limit. Any other value caps input at that many
            // characters.
            if (maxLength == 0) editText.setFilters(arrayOf<InputFilter>())
            else editText.setFilters(
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(maxLength)
                )
            )
            editText.addTextChangedListener(VerifyTextWatcher())
            editText.setOnKeyListener(KeyListenerAdapter(1, this))
            editText.setOnEditorActionListener(EditorActionAdapter(2, this))
            editIcon.setOnClickListener(ClickDispatcher(21, this))
            editText.hint = array.getString(2)

            array.recycle()
        }
    }

    fun setEditClickEnable(enable: Boolean) {
        editIcon.isEnabled = enable
    }

    fun setEllipsize(where: TextUtils.TruncateAt?) {
        getOriginEditText().ellipsize = where
    }

    fun getOriginEditText(): EditText {
        return editText
    }

    fun setInputType(type: Int) {
        getOriginEditText().inputType = type

    }

    fun getBottomTextView(): TextView {
        return bottomLabelView
    }

    fun setUnderlines(underline: Int) {
        // Replaces the field's whole background with the given drawable resource, including any
        // underline it had.
        getOriginEditText().setBackgroundResource(underline)
    }

    fun setEditIconImage(drawable: Drawable) {
        editIcon.setImageDrawable(drawable)
    }

    fun setText(content: String) {
        getOriginEditText().setText(content)
    }

    fun setVerifyResultText(text: String) {
        verifyResultView.text = text

        // Measuring with zero specs (unspecified mode) gives the label's natural width for the new
        // text before layout, so the padding fits it at once.
        verifyResultView.measure(0, 0)
        val textWidth = verifyResultView.measuredWidth
        val offset =
            (5 * (verifyResultView.context.resources.displayMetrics.densityDpi / 160f)).toInt() // 5dp offset keeps the content text from running into the verify result

        // Left, top and bottom padding are reset to zero. For example, a 60 px wide result on a
        // 480 dpi screen gives an offset of 15 px and a right padding of 75 px.
        editText.setPadding(0, 0, textWidth + offset, 0)
    }

    fun setVerifyResultTextColor(color: String) {
        // Color.parseColor throws IllegalArgumentException when the string is not a recognised
        // color, such as a hex value without its leading hash.
        verifyResultView.setTextColor(Color.parseColor(color))
    }

    fun setEditClickListener(onEditClickListener: EditClickListener) {}
    interface EditClickListener {}

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
