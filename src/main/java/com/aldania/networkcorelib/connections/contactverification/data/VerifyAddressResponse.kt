/*
 * Models the reply to an address check by extending GatewayResponse; omitted fields fall back to
 * empty strings or false.
 */
package com.aldania.networkcorelib.connections.contactverification.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.io.Serializable

class VerifyAddressResponse(
        val addresses : ArrayList<AddressData>? = null,
        val matchLevel : String = "",
        val isValidAddress : Boolean = false,
        val addressstatus : String = ""
        ): GatewayResponse()
{
    /**
     * City, state and zip code have no defaults, so each entry needs them.
     */
    class AddressData(
            var addressLineOne : String = "",
            var addressLineTwo : String? = "",
            var city : String,
            var state : String,
            var zipCode : String,
            var addressType : String? = "",
            var countryCode : String? = "") : Serializable
}
