package zm

/**
 * Text helpers for what the user types and the pages show.
 */
object SpannableBuilder {
    /** The digits of [text] alone: "12.34%" gives "1234". */
    @JvmStatic
    fun numericPart(text: String): String = text.filter { it in '0'..'9' }
}
