package strings

/** Text trimming for matches that must cover the whole text. */
object StringSearchUtils {
    /** [text] without leading and trailing white space. */
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()
}
