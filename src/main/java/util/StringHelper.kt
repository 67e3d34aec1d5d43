package util

/** Text helpers of the rewards pages. */
object StringHelper {
    /** [text] without any [part]: "Gift Box" without " " gives "GiftBox". */
    fun removeAll(text: String, part: String): String = text.replace(part, "")
}
