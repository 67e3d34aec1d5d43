package textutil

/** Account numbers as the pages show them. */
object StringExtensions {
    /** The last four digits of an account number ("123456789" gives "6789"). */
    fun lastDigits(number: String): String = number.filter { it.isDigit() }.takeLast(4)
}
