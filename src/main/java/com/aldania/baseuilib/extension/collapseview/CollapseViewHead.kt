package com.aldania.baseuilib.extension.collapseview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The head of a [CollapseView]: its title and icon (taken from the collapse view when the head is
 * attached), the icon turned over while the body is open.
 */
class CollapseViewHead @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val titleView = TextView(context)
    val iconView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? CollapseView)?.let { owner ->
            if (titleView.text.isNullOrEmpty()) titleView.text = owner.title
            if (iconView.drawable == null) iconView.setImageDrawable(owner.icon)
        }
    }

    /** Shows the open (false) or closed (true) state; [duration] in ms, below 0 the default turn. */
    fun setState(duration: Long, collapsed: Boolean) {
        val turn = iconView.animate().rotation(if (collapsed) 0f else 180f)
        turn.duration = if (duration < 0) DEFAULT_DURATION else duration
        turn.start()
    }

    companion object {
        const val DEFAULT_DURATION = 250L
    }
}
