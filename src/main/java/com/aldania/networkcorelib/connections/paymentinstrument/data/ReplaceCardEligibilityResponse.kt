/*
 * Eligibility response: one replacement reason and a list of delivery methods, each paired with an
 * iseligible flag.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class ReplaceCardEligibilityResponse : GatewayResponse() {
    class Replacementoption(var replacereason: String, var iseligible: Boolean)
    class Replacementdeliveryoption(var deliverymethod: String, var iseligible: Boolean)
    /**
     * Both start null; var allows setting them after construction.
     */
    var replacementoption: Replacementoption? = null
    var replacementdeliveryoptions: List<Replacementdeliveryoption>? = null
}
