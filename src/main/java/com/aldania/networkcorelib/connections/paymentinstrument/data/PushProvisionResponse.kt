/*
 * Gateway response for push provisioning: billingAddress and phoneNumber default to null, the
 * string fields to empty, and opc alone is non-null.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class PushProvisionResponse(val billingAddress: BillingAddress? = null, val displayname: String? = "",
                            val last4Pan: String? = "", val opc: String = "",
                            val paymentnetworkoperator: String? = "",
                            val phoneNumber: PhoneNumber? = null) : GatewayResponse()
