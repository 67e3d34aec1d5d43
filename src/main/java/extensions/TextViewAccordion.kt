package extensions

import a7.AccordionUtils
import android.widget.TextView
import zm.AccordionItem

/** The view shows [item]'s content as a tap target (a link when [AccordionItem.link]). */
fun TextView.accordionText(item: AccordionItem) = AccordionUtils.applyLink(this, item)
