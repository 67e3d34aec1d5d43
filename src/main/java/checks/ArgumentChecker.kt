package checks

/** The report texts of numbered kinds (a tile's kind, a report's type): the number as text. */
object ArgumentChecker {
    fun nameOf(index: Int): String = index.toString()
    fun fromCode(code: Int): String = nameOf(code)
}
