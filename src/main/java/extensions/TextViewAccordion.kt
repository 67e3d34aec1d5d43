package extensions

import a7.AccordionUtils
import android.widget.TextView
import zm.AccordionItem

/** The view shows [item]'s content as a tap target (a link when [AccordionItem.link]). */
fun TextView.accordionText(item: AccordionItem) = AccordionUtils.applyLink(this, item)

/** [item]'s content, where it stands in the view's text, becomes its tap target. */
fun TextView.addLink(item: AccordionItem) = AccordionUtils.setClickableText(this, item)

/** Each item's content, where it stands in the view's text, becomes its tap target. */
fun TextView.addLinks(items: List<AccordionItem>) = items.forEach { addLink(it) }
