/*
 * Gateway response that carries a single tax document file as an optional string.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class TaxFormDetailResponse(val documentFile: String? = null) : GatewayResponse()
