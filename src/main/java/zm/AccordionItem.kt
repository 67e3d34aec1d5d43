package zm

/**
 * One clickable piece of a text: [content] the words that take the click, [link] underlined like a
 * link, [linkAction] what a tap does, [accessibleText] also read out as a link, [color] the words'
 * colour (0 keeps the text's own), [bold] the words in bold type.
 */
data class AccordionItem(
    val content: String,
    val link: Boolean = false,
    val linkAction: () -> Unit = {},
    val accessibleText: Boolean = false,
    val color: Int = 0,
    val bold: Boolean = false
)
