package `do`

/** The report text of a chosen option's number. */
object OptionSelected {
    fun value(option: Int): String = option.toString()
}
