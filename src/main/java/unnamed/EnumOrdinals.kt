package unnamed

/** The position of an enum value in its enum. */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Enum<*>): Int = value.ordinal
}
