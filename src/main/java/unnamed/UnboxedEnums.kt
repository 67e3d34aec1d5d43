package unnamed

/** Enums kept as their positions: the first [count] positions, and a position's ordinal (itself). */
object UnboxedEnums {
    fun values(count: Int): List<Int> = (0 until count).toList()
    fun ordinal(value: Int): Int = value
}
