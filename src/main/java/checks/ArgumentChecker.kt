package checks

/** The report texts of numbered kinds (a tile's kind, a report's type): the number as text. */
object ArgumentChecker {
    fun nameOf(index: Int): String = index.toString()
    fun fromCode(code: Int): String = nameOf(code)

    /** Refuses a payment type ([name] the argument's name) that no name stands for (paymenttype.PaymentTypeNames). */
    fun checkParameter(value: Int, name: String) {
        require(paymenttype.PaymentTypeNames.toStringOf(value) != value.toString()) { "$name: unknown value $value" }
    }
}
