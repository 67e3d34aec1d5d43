package enums

/** The ways to pay a send, kept by their ordinal on the payment method page. */
enum class FundingTypes {
    WALLET, ADD_DEBIT_CARD, LINKED_DEBIT_CARD, ECASH, LINKED_CARD;

    companion object {
        @JvmStatic
        fun nameOf(ordinal: Int): String = entries.getOrNull(ordinal)?.name ?: ordinal.toString()
    }
}
