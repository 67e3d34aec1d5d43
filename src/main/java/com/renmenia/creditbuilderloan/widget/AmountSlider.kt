/*
 * A horizontal row of equal-width TextView stops, one per dollar amount. `setLabels` rebuilds the
 * row and selects the first stop; a tap selects that stop and then reports its amount to the
 * single listener.
 */
package com.renmenia.creditbuilderloan.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The set-up page's choice of monthly amount: one stop a whole-dollar amount ([setLabels]), the
 * first chosen; a tapped stop becomes the chosen one and goes to the listener.
 */
class AmountSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnSelectChangeListener {
        fun onSelectChange(label: Int)
    }

    private var listener: OnSelectChangeListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setLabels(labels: List<Int>) {
        // Clears the earlier stops, so each call starts a fresh row and selects its first stop
        // again.
        removeAllViews()
        labels.forEachIndexed { index, label ->
            addView(TextView(context).apply {
                // The first $ is literal, so label 50 shows "$50".
                text = "$$label"
                gravity = Gravity.CENTER
                setPadding(16, 16, 16, 16)
                // The stop is marked before the listener runs. The listener gets the amount, such
                // as 50, not the stop's index.
                setOnClickListener { select(this) ; listener?.onSelectChange(label) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // The listener is not called for this first selection. An empty list leaves no stop
        // selected.
        if (childCount > 0) select(getChildAt(0) as TextView)
    }

    fun setOnSelectChangeListener(listener: OnSelectChangeListener) {
        this.listener = listener
    }

    private fun select(stop: TextView) {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                // Compares by identity: exactly one stop ends up selected and bold, and every
                // other stop is cleared.
                isSelected = this === stop
                setTypeface(null, if (this === stop) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }
}
