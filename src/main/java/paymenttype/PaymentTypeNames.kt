package paymenttype

/** The credit builder loan's payment types (model.PaymentType) by name, as a payment's confirmation is parcelled and printed. */
object PaymentTypeNames {
    const val PAYMENT = 1
    const val PAYOFF = 2
    private val names = mapOf(PAYMENT to "PAYMENT", PAYOFF to "PAYOFF")

    @JvmStatic
    fun nameOf(type: Int): String = names[type] ?: throw IllegalArgumentException("Unknown payment type $type")

    @JvmStatic
    fun toStringOf(type: Int): String = names[type] ?: type.toString()

    @JvmStatic
    fun fromName(name: String?): Int = names.entries.firstOrNull { it.value == name }?.key
        ?: throw IllegalArgumentException("Unknown payment type $name")
}
