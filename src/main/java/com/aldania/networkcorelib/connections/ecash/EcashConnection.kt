/*
 * Wraps two eCash gateway calls: each builds a service call with headers from getGatewayHeader and
 * passes it to fetch, together with the response class, to produce a typed result.
 */
package com.aldania.networkcorelib.connections.ecash

import com.aldania.networkcorelib.connections.ecash.data.BarcodeRequest
import com.aldania.networkcorelib.connections.ecash.data.BarcodesResponse
import com.aldania.networkcorelib.connections.ecash.data.ECashPartnersResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class EcashConnection : GatewayConnection() {
    suspend fun getECashBarcode(request: BarcodeRequest): BarcodesResponse =
        fetch(getService().getBarcode(request = request, headers = getGatewayHeader()), BarcodesResponse::class.java)
    suspend fun getECashPartners(): ECashPartnersResponse =
        fetch(getService().getECashPartners(headers = getGatewayHeader()), ECashPartnersResponse::class.java)
}
