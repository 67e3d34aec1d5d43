package format

/** Phone numbers as the gateway takes them. */
object PhoneFormatter {
    /** The digits of [phone] only: "(555) 555-0199" gives "5555550199". */
    @JvmStatic
    fun normalize(phone: String?): String = phone.orEmpty().filter { it.isDigit() }
}
