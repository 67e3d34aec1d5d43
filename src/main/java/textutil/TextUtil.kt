package textutil

/** True for text that holds nothing but white space. */
fun String.isBlankValue(): Boolean = isBlank()

/** The text with each [old] replaced by [new]. */
fun String.replaceText(old: String, new: String): String = replace(old, new)
