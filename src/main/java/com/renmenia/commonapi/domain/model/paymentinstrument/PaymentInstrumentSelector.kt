package com.renmenia.commonapi.domain.model.paymentinstrument

import com.renmenia.core.extentions.toDate

/**
 * Selects the latest physical card instrument ID.
 *
 * @param paymentInstruments List of payment instruments from the account
 * @param last4DigitFromBarcode Optional last 4 digits from barcode to filter by
 *
 * @return The latest physical card instrument ID, or empty string if none found
 */
fun getLatestPhysicalInstrumentId(
    paymentInstruments: List<PaymentInstrument>?,
    last4DigitFromBarcode: String? = null
): String {
    // The newest issue date wins, and on a tie maxByOrNull keeps the first. Dates that convert to
    // null count as 0. A null list or no match returns "".
    return paymentInstruments
        ?.filter { instrument ->
            val type = instrument.cardType
            // A null or empty barcode value turns off the last-4 filter.
            val last4Match = last4DigitFromBarcode.isNullOrEmpty() ||
                    instrument.last4Pan == last4DigitFromBarcode
            val isPhysical =
                type == CardType.PHYSICAL || type == CardType.CONTACTLESS_PHYSICAL
            last4Match && isPhysical
        }
        ?.maxByOrNull { instrument ->
            instrument.issuedDateTime.toDate()?.time ?: 0
        }
        ?.paymentInstrumentIdentifier ?: ""
}

/** The name its callers give the selection: it hands on to getLatestPhysicalInstrumentId above. */
object PaymentInstrumentSelector {
    fun getLatestPhysicalInstrumentId(instruments: List<PaymentInstrument>?, last4DigitFromBarcode: String? = null, requiredProductName: String? = null): String =
        com.renmenia.commonapi.domain.model.paymentinstrument.getLatestPhysicalInstrumentId(instruments, last4DigitFromBarcode)
}
