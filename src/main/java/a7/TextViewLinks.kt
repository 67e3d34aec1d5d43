package a7

import android.widget.TextView
import zm.AccordionItem

/** The view shows [item]'s content, all of it its link. */
fun TextView.setTextViewLink(item: AccordionItem) = AccordionUtils.applyLink(this, item)

/** The view shows [items]' contents, one a line, each its own link. */
fun TextView.setTextViewLinks(items: List<AccordionItem>) {
    text = items.joinToString("\n") { it.content }
    items.forEach { AccordionUtils.setClickableText(this, it) }
}
