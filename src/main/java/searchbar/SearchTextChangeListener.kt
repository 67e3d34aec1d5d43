package searchbar

/** Hears the text of a search (or input) field each time it changes. */
interface SearchTextChangeListener {
    fun onTextChanged(text: String)
}
