/*
 * Wraps the external-card endpoints for callers, one suspend method per operation. Each method
 * gets the gateway headers, builds the request through the service returned by getService, and
 * hands it to the inherited fetch. Where a typed result is wanted, the expected response class
 * goes to fetch as well. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.aldania.networkcorelib.connections.externalcards

import com.aldania.networkcorelib.connections.externalcards.data.AddExternalCardsRequest
import com.aldania.networkcorelib.connections.externalcards.data.AddExternalCardsResponse
import com.aldania.networkcorelib.connections.externalcards.data.DeleteDebitCardRequest
import com.aldania.networkcorelib.connections.externalcards.data.ExternalCardsTransferRequest
import com.aldania.networkcorelib.connections.externalcards.data.ExternalCardsTransferResponse
import com.aldania.networkcorelib.connections.externalcards.data.GetDebitCardsResponse
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class ExternalCardsConnection : GatewayConnection() {
    suspend fun debitTransfer(request: ExternalCardsTransferRequest): ExternalCardsTransferResponse {
        // Headers are fetched again on every call rather than cached, so each request carries
        // whatever getGatewayHeader returns at that moment.
        val headers = getGatewayHeader()
        return this.fetch(this.getService().debitTransfer(request = request, headers = headers), ExternalCardsTransferResponse::class.java)
    }

    suspend fun addExternalCards(request: AddExternalCardsRequest): AddExternalCardsResponse {
        val headers = getGatewayHeader()
        return this.fetch(this.getService().addExternalCards(request = request, headers = headers), AddExternalCardsResponse::class.java)
    }

    /**
     * Unlike the other methods, no response class is passed to fetch here, and the result is typed
     * only as the base GatewayResponse.
     */
    suspend fun deleteDebitCard(request: DeleteDebitCardRequest): GatewayResponse {
        val headers = getGatewayHeader()
        return this.fetch(this.getService().deleteExternalDebitCard(request = request, headers = headers))
    }

    /**
     * This is the only method that takes a bare account id instead of a request object; the
     * service receives it as accountId.
     */
    suspend fun getDebitCards(accountId: String): GetDebitCardsResponse {
        val headers = getGatewayHeader()
        return this.fetch(this.getService().getExternalCards(accountId = accountId, headers = headers), GetDebitCardsResponse::class.java)
    }
}
