/*
 * A ConstraintLayout that inflates a progress overlay layout into itself and shows a text label on
 * it. The label comes from index 0 of the GDProgressSpinner styleable at construction, and
 * setLabel can replace it later.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.aldania.go2bank.R

class GDProgressSpinner : ConstraintLayout {

    private val label: TextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_progress_bar_overlay, this, false)
        label = inflate.findViewById(R.id.progress_label)

        // Constraints to cover up this entire layout (the set is not applied to it)
        val set = ConstraintSet()
        // The typed array is recycled in the finally block, so it is released even if reading
        // throws. An absent attribute yields null, which leaves the label empty.
        val a = context.obtainStyledAttributes(attrs, R.styleable.GDProgressSpinner, 0, 0)
        try {
            label.text = a.getString(0)
        } finally {
            a.recycle()
        }

        this.addView(inflate)
        set.connect(inflate.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP)
        set.connect(inflate.id, ConstraintSet.RIGHT, this.id, ConstraintSet.RIGHT)
        set.connect(inflate.id, ConstraintSet.LEFT, this.id, ConstraintSet.LEFT)
        set.connect(inflate.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
    }

    /**
     * Only changes the text. The overlay's layout and visibility are untouched.
     */
    fun setLabel(label: String) {
        this.label.text = label
    }
}
