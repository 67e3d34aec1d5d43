package a7

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import zm.AccordionItem

/** Makes part of a text view's text a tap target. */
object AccordionUtils {
    /** CardView's attributes (index 3: its corner radius), for views drawn as cards. */
    @JvmField
    val CARD_VIEW_STYLEABLE: IntArray = com.aldania.go2bank.R.styleable.CardView

    /**
     * The first place [item]'s content stands in the view's text becomes clickable (its colour,
     * underlined when it is a link) and runs its action; text without it stays as it is.
     */
    @JvmStatic
    fun setClickableText(textView: TextView, item: AccordionItem) {
        val text = textView.text?.toString() ?: return
        val start = text.indexOf(item.content)
        if (start < 0 || item.content.isEmpty()) return
        val spannable = SpannableString(textView.text)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = item.linkAction()
            override fun updateDrawState(ds: TextPaint) {
                if (item.color != 0) ds.color = item.color
                ds.isUnderlineText = item.link
                if (item.bold) ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
            }
        }, start, start + item.content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }

    /** The view shows [item]'s content alone, all of it the tap target. */
    @JvmStatic
    fun applyLink(textView: TextView, item: AccordionItem) {
        textView.text = item.content
        setClickableText(textView, item)
    }

    /** [item]'s content, where it stands in the view's text, becomes its tap target (in bold when [AccordionItem.bold]). */
    @JvmStatic
    fun applySpan(textView: TextView, item: AccordionItem) = setClickableText(textView, item)

    /** Each item's content, where it stands in the view's text, becomes its tap target. */
    @JvmStatic
    fun applySpans(textView: TextView, items: List<AccordionItem>) = items.forEach { setClickableText(textView, it) }
}
