/*
 * A two-line label row that shows a title above a body, both set from the TextLabelWithTitle
 * attributes at inflation and replaceable afterwards. The constructor inflates the data-binding
 * layout into this LinearLayout and passes it the current theme provider. The accessors then read
 * or write the two bound text views directly.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.aldania.go2bank.R
import theme.ThemeManager
import theme.ThemeProvider
import baseuibindings.ItemTextLabelWithTitleBinding

class TextLabelWithTitleView : LinearLayout {
    private val binding: ItemTextLabelWithTitleBinding



    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        var layoutInflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.item_text_label_with_title, this, true)
        var themeProvider = ThemeManager.instance.themeProvider as ThemeProvider?
        binding.themeProvider = themeProvider

        // Attribute indices within the TextLabelWithTitle styleable
        val array: TypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextLabelWithTitle)
        // Index 1 holds the title and index 0 the body. A missing attribute yields null, which
        // leaves that view empty.
        binding?.labelTitle?.text = array.getText(1)
        val labelBody = array.getText(0)
        binding?.labelBody?.text = labelBody
        array.recycle()
    }


    fun setLabelTitle(title: String) {
        binding.labelTitle.text = title
    }

    fun getLabelBody() : String {
        // Returns the body's current text as a String, which is empty when no text has been set.
        return binding.labelBody.text.toString()
    }

    fun getLabelView() : TextView {
        return binding.labelBody
    }
    fun setLabelBody(body: String) {
        binding.labelBody.text = body
    }
}
