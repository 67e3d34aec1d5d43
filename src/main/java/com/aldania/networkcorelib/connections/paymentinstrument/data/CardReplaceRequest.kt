/*
 * Carries card replacement details; only losstype is required, other fields default to null and
 * policenotified to false.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

class CardReplaceRequest  (val losstype: String,
                      val datelastused: String? = null,
                      val datediscoveredmissing: String? = null,
                      val policenotified: Boolean = false,
                      val deliverymethod: String? = null,
                      val notes: String? = null,
                      val productmaterialtype: String? = null) {



    /**
     * losstype is a plain String, so these lowercase names are not enforced on it.
     */
    enum class LostType {
        lost,
        stolen,
        neverreceived,
        unauthorizedUse,
        compromised,
        damaged,
        unknown
    }
}
