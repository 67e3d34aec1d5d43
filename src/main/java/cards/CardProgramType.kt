package cards

/** The app's card programs by the number a card's reports carry (1: the debit card, 2: the secured credit card). */
object CardProgramType {
    private val names = mapOf(1 to "DEBIT_CARD", 2 to "SECURED_CREDIT_CARD")

    @JvmStatic
    fun getCardProgramTypeString(type: Int): String = names[type] ?: "UNKNOWN"
}
