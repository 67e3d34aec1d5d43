package util

/**
 * Theme values (numbers or numeric text) as floats.
 */
object ValueConverter {
    @JvmStatic
    fun toFloat(value: Any?): Float? = when (value) {
        is Number -> value.toFloat()
        is String -> value.trim().toFloatOrNull()
        else -> null
    }
}
