/*
 * Companion constants for card replacement reasons, two replacement card types and a default
 * material type.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

class PaymentInstrumentType {
    companion object {
        /**
         * Values are capitalised, unlike the LostType enum names.
         */
        const val CARD_REPLACE_REASON_DAMAGED: String = "Damaged"
        const val CARD_REPLACE_REASON_LOST: String = "Lost"
        const val CARD_REPLACE_REASON_STOLEN: String = "Stolen"
        const val CARD_REPLACE_REASON_NEVER_RECEIVED: String = "Neverreceived"
        const val CARD_REPLACE_REASON_UNAUTHORIZEDUSE: String = "Unauthorizeduse"
        const val CARD_REPLACE_REASON_COMPROMISED: String = "Compromised"
        const val CARD_REPLACE_REASON_INITIAL_PHYSICAL_CARD:String = "InitialPhysicalCard"
        /**
         * Typed Nothing?, so it is always null yet assignable to any nullable field, like
         * productmaterialtype.
         */
        val CARD_MATERIAL_TYPE_DEFAULT: Nothing? = null
        const val CARD_TYPE_CUSTOM:String = "CustomCardReplacement"
        const val CARD_TYPE_BASIC:String = "StandardCardReplacement"
    }
}
