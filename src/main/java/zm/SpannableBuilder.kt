package zm

/**
 * Text helpers for what the user types and the pages show.
 */
object SpannableBuilder {
    /** Whether [text] is one of [values] (case as given); a null text is none of them. */
    @JvmStatic
    fun containsAny(text: String?, vararg values: String): Boolean = text != null && text in values

    /** The digits of [text] alone: "12.34%" gives "1234". */
    @JvmStatic
    /** A typed amount read back: "$1,234.50" gives 1234.50; no number gives 0. */
    fun parseAmount(text: String): java.math.BigDecimal = formatting.parseAmount(text)

    fun numericPart(text: String): String = text.filter { it in '0'..'9' }

    /** A phone number as the dialler takes it: its digits and a leading "+". */
    @JvmStatic
    fun toDialNumber(phone: String): String = phone.filter { it in '0'..'9' || it == '+' }

    /** A ten-digit phone number as "(555) 555-0123" ([style] 1); other numbers as they are. */
    @JvmStatic
    fun formatPhone(phone: String, style: Int): String {
        val digits = numericPart(phone).takeLast(10)
        return if (style == 1 && digits.length == 10) "(${digits.substring(0, 3)}) ${digits.substring(3, 6)}-${digits.substring(6)}" else phone
    }

    /** A phone number with all but its last four digits hidden: "(***) ***-0123". */
    @JvmStatic
    fun maskPhone(phone: String): String {
        var keep = 4
        return phone.reversed().map { c -> if (c in '0'..'9') { if (keep > 0) { keep--; c } else '*' } else c }.joinToString("").reversed()
    }

    /** An e-mail address with its name hidden but its first letter: "d***@example.com". */
    @JvmStatic
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        return if (at <= 1) email else email[0] + "***" + email.substring(at)
    }

    /** [text] without [placeholder] (and the space before it): "Low balance $0" gives "Low balance". */
    @JvmStatic
    fun stripPlaceholder(text: String, placeholder: String): String = text.replace(placeholder, "").trim()

    /** Where [linkText] stands in [fullText] ([TextRange.end] exclusive), or null when it is not there. */
    @JvmStatic
    fun findLink(linkText: String, fullText: String): TextRange? {
        val start = fullText.indexOf(linkText)
        return if (start < 0 || linkText.isEmpty()) null else TextRange(start, start + linkText.length)
    }

    /** [header] in bold, a space, then [body] (its own spans kept). */
    @JvmStatic
    fun resultingSpannable(header: String, body: CharSequence): CharSequence =
        android.text.SpannableStringBuilder(header).apply {
            setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, header.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ").append(body)
        }

    /** [text] after [groups] masked groups of four digits (a card's last four as "•••• 1234"). */
    @JvmStatic
    fun spannableStringFrontEnd(text: String, groups: Int): CharSequence =
        android.text.SpannableString("•••• ".repeat(groups) + text)

    /** A piece of a text: from [start] to before [end]. */
    data class TextRange(val start: Int, val end: Int)
}
