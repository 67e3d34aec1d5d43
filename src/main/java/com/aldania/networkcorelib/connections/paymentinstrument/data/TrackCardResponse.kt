/*
 * Models a gateway response for tracking a physical card's delivery. The top-level status is
 * nullable, and nested classes hold the delivery method, the delivery status and its enum
 * description. Most string fields start as empty strings, and the status description maps server
 * wording to enum constants.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import com.google.gson.annotations.SerializedName

class TrackCardResponse: GatewayResponse() {

    var trackingstatus: TrackStatus? = null

    class TrackStatus {
        /**
         * Reading this before it has been assigned throws UninitializedPropertyAccessException, so
         * it must be set before use.
         */
        lateinit var deliverymethod: Deliverymethod
        var deliverystatus: DeliveryStatus? = null
        var last4pan: String = ""
        var trackingnumber: String = ""
        var shippeddate: String = ""
        var estimateddeliverydate: String = ""
        var cardholdername: String = ""
        var productmaterialtype: String = ""

    }

    class Deliverymethod {
        var code: String = ""
        var desc: String = ""
    }

    class DeliveryStatus {
        /**
         * Stays null unless a value matching one of the enum's serialized names is assigned.
         */
        var desc: DeliveryType? = null
        var code: String = ""
    }

    /**
     * Each constant is matched by its SerializedName text, so that text must equal the server's
     * status wording exactly.
     */
    enum class DeliveryType {
        @SerializedName("Card In Production")
        PRINTING,
        @SerializedName("Card At Local Post Office")
        DELIVERED,
        @SerializedName("Card Mailed")
        SHIPPED_MAILED,
        @SerializedName("Card Returned")
        RETURNED
    }

}
