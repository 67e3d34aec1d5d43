/*
 * Pairs a User with mutable payment instruments; every use of empty shares one list, so changes to
 * it show everywhere.
 */
package com.aldania.networkcorelib.connections.scc.data

import androidx.annotation.Keep

@Keep
data class Accountholder (
    val paymentinstruments: MutableList<Paymentinstrument>,
    val user: User
){
    companion object {
        val empty = Accountholder(ArrayList<Paymentinstrument>(), User.empty)
        val paymentActivated = "activated"
        val paymentNotActivated = "notActivated"
    }
}
