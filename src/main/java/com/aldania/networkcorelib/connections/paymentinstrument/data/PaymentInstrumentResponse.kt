/*
 * Gateway response with an optional Paymentinstrument list, null by default.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

import com.aldania.networkcorelib.connections.scc.data.Paymentinstrument
import com.aldania.networkcorelib.gateway.GatewayResponse

data class PaymentInstrumentResponse(val paymentinstruments: List<Paymentinstrument>? = null) : GatewayResponse(){
    /**
     * eventType is non-null; paymentinstrumentid and notes are nullable yet have no defaults, so
     * callers pass all three.
     */
    class PaymentInstrumentRequest( val paymentinstrumentid: String?,
                                    val eventType: String,
                                    val notes: String?)
}
