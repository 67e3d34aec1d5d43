package inputmethod

/** How a card's number was entered, by the pages' code: 1 scanned, 2 typed. */
object InputMethodNames {
    fun nameOf(method: Int): String = if (method == 1) "scan" else "manual"
}
