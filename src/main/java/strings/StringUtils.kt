package strings

/** Text checks the app's views use. */
object StringUtils {
    /** True for null, empty or only white space. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** Whether [text] holds [part] anywhere ([ignoreCase]: letters compared without case). */
    @JvmStatic
    fun contains(text: CharSequence, part: CharSequence, ignoreCase: Boolean): Boolean = text.contains(part, ignoreCase)

    /** [text] with each [target] replaced by [replacement]. */
    @JvmStatic
    fun replace(text: String, target: String, replacement: String): String = text.replace(target, replacement)
}
