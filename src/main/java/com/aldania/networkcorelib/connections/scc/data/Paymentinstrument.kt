/*
 * Holds one payment card's details from the connection layer; only the lock status can be
 * reassigned, and a shared blank instance stands in when no card is known.
 */
package com.aldania.networkcorelib.connections.scc.data

data class Paymentinstrument(
    val isprivatedataviewable: String? = null,
    var paymentinstrumentlockstatus: String? = null,
    val activateddatetime: String?,
    val cardpauseddatetime: String,
    val embossedname: String,
    val ispinset: Boolean,
    val isprimary: Boolean,
    val issueddatetime: String,
    val last4pan: String,
    val paymentinstrumentidentifier: String,
    val paymentinstrumenttype: String,
    val status: String,
    val statusreasons: List<String>,
    val cardfronturl: String? = null,
    val cardbackurl: String? = null,
    val way2paymarketingurl: String? = null,
    val sccmarketingurl: String? = null
) {
    companion object {
        /**
         * Arguments are positional, so the five leading strings fill isprivatedataviewable through
         * embossedname; both Booleans are false, and statusreasons is empty; the four URL fields
         * keep their null defaults.
         */
        val empty = Paymentinstrument(
            "", "", "",
            "", "",
            false, false, "", "", "", "",
            "", emptyList()
        )
    }
}
