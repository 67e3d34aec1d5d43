package strings

/** Ends a data class's text form. */
object ToStringHelper {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String, end: Char): String =
        builder.append(value).append(end).toString()
}
