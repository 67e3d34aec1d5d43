/*
 * Groups limit entries by feature into nullable lists, so a feature missing from the response
 * stays null rather than becoming an empty list.
 */
package com.aldania.networkcorelib.connections.productfeaturelimit.data

data class Limits(
    var P2PSend: List<P2PSend>? = null,
    var autoMoneyMove: List<AutoMoneyMove>? = null,
    var directDeposit: List<DirectDeposit>? = null,
    var iFTOut: List<IFTOut>? = null,
    var iFTTopUp: List<IFTTopUp>? = null,
    var p2PReceive: List<P2PReceive>? = null,
    var savingsPurses: List<SavingsPurse>? = null
)
