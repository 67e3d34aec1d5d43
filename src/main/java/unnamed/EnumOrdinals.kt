package unnamed

/** The position of an enum value in its enum. */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Enum<*>): Int = value.ordinal

    /** An enum value already kept as its ordinal. */
    @JvmStatic
    fun ordinal(value: Int): Int = value
}
