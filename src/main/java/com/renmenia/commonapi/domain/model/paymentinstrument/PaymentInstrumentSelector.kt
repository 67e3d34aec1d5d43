package com.renmenia.commonapi.domain.model.paymentinstrument

/** Picks the payment instrument a card request acts on. */
object PaymentInstrumentSelector {

    private val physicalTypes = setOf(CardType.PHYSICAL, CardType.CONTACTLESS_PHYSICAL)

    /**
     * The identifier of the newest physical (EMV) instrument; with [requiredProductName], the
     * instruments it names (by their last four digits or embossed name) come first. "" when there
     * is no physical instrument.
     */
    fun getLatestPhysicalInstrumentId(
        instruments: List<PaymentInstrument>?,
        requiredProductName: String? = null
    ): String {
        val physical = instruments.orEmpty().filter { it.cardType in physicalTypes }
        val named = requiredProductName?.takeIf { it.isNotBlank() }?.let { key ->
            physical.filter { it.last4Pan == key || it.embossedName.equals(key, ignoreCase = true) }
        }.orEmpty()
        return (named.ifEmpty { physical }).sorted().firstOrNull()?.paymentInstrumentIdentifier.orEmpty()
    }
}
