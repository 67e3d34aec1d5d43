/*
 * Builds a dialog header inside this ConstraintLayout by inflating a layout that holds a title
 * text and a close icon. The title text comes from an XML attribute. After init, the title
 * property and the setters forward text, color, size and typeface to the inflated title view.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldania.go2bank.R
import styleable.StyleableAttrs

class GDDialogTitleBar(mContext: Context, attr: AttributeSet) : ConstraintLayout(
    mContext, attr
) {
    /**
     * Only the setter touches titleView: the initial empty value is stored without calling it, and
     * the title read from XML does not change this property.
     */
    var title: String? = ""
        set(value) {
            field = value
            titleView.text = value
        }

    private val titleView: TextView
    var closeImageView: ImageView

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching, so the child views can be looked up and set up before the
        // addView at the end of init.
        val view = inflater.inflate(R.layout.item_dialog_header, this, false)
        titleView = view.findViewById<TextView>(R.id.txt_dialog_header_title)
        closeImageView = view.findViewById<ImageView>(R.id.img_dialog_header_close)
        val layout: View = view.findViewById<View>(R.id.dialog_header)

        // A missing attribute at index 0 yields a null string for the title view.
        mContext.obtainStyledAttributes(attr, StyleableAttrs.GDDialogTitleBar, 0, 0).apply {
            try {
                titleView.text = getString(0)
            } finally {
                recycle()
            }
        }
        if (!title.isNullOrEmpty()) {
            titleView.text = title
        }
        addView(view)
    }

    fun setTextColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        titleView.textSize = size
    }

    fun setTypeface(fontFamily: Typeface?) {
        titleView.typeface = fontFamily
    }
}
