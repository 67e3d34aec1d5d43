package cashback

/**
 * The outcome of a load or an action, published once through LiveData: [getContentIfNotHandled]
 * gives the value to the first reader only (a page shown again does not act on it twice).
 */
data class CashbackResult<out T>(val value: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return value
    }

    fun peekContent(): T = value

    /** The value, whether read before or not. */
    val content: T get() = value

    /** The value under the name the list pages read it. */
    val items: T get() = value
}
