package unnamed

/** The hash of an Int as a data class hashes it. */
object IntHashHelper {
    @JvmStatic
    fun hashOf(value: Int): Int = Integer.hashCode(value)
}
