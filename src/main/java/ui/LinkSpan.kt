package ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link in a text drawn in [color] (0: the text's own link colour), without underline; a tap runs [action]. */
class LinkSpan(private val color: Int, private val action: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) = action.onClick(widget)

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        if (color != 0) ds.color = color
        ds.isUnderlineText = false
    }
}
