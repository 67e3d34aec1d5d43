package picker

/**
 * The media types the picker offers.
 */
object MediaTypes {
    @JvmStatic
    fun images(): Set<String> = setOf("image/jpeg", "image/png")
}
