/*
 * Wraps card and payment-instrument operations for callers. Each suspend method takes the header
 * from the inherited getGatewayHeader and passes the matching call on the inherited service, with
 * its identifiers and any request body, to the inherited fetch. It returns what fetch yields,
 * typed as the given response class. The methods keep no state of their own and can be called in
 * any order. Request bodies are built here only where the caller passes raw values; activation and
 * replacement take a ready request object.
 */
package com.aldania.networkcorelib.connections.paymentinstrument

import com.aldania.networkcorelib.connections.paymentinstrument.data.ActivateCardRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.ActivateCardResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardOptionResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.ChangeATMPINRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.CreatePushProvisionRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.CreateTokenIdRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.PaymentInstrumentResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.PushProvisionResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.ReplaceCardEligibilityResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.TokenStatusResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.TrackCardResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.VirtualCardInfoResponse
import com.aldania.networkcorelib.connections.usermanagement.data.ChangePasswordResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

/**
 * Extends GatewayConnection to reuse its header, service and fetch members; a new operation pairs
 * a service call with its response class in the same way.
 */
class PaymentInstrumentConnection : GatewayConnection() {
    /**
     * Only the header reaches the service call, so no identifier from the caller shapes this
     * request.
     */
    suspend fun getPaymentInstrument(): PaymentInstrumentResponse {
        val header = getGatewayHeader()
        return fetch(
            service.getPaymentInstrument(headers = header),
            PaymentInstrumentResponse::class.java
        )
    }

    /**
     * Builds a PaymentInstrumentRequest from the id and event type, with the third argument null,
     * and sends it with the header.
     */
    suspend fun updatePaymentInstrumentStatus(
        paymentinstrumentid: String,
        eventType: String
    ): PaymentInstrumentResponse {
        val header = getGatewayHeader()
        val request =
            PaymentInstrumentResponse.PaymentInstrumentRequest(
                paymentinstrumentid,
                eventType,
                null
            )
        return fetch(
            service.updatePaymentInstrumentStatus(headers = header, request = request),
            PaymentInstrumentResponse::class.java
        )
    }

    /**
     * Same response type as getPaymentInstrument, but the account identifier goes to the service
     * call beside the header.
     */
    suspend fun getPaymentInstrumentByAccountIdentifier(
        accountIdentifier: String
    ): PaymentInstrumentResponse {
        val header = getGatewayHeader()
        return fetch(
            service.getPaymentInstrumentByAccountIdentifier(
                accountIdentifier = accountIdentifier,
                headers = header
            ),
            PaymentInstrumentResponse::class.java
        )
    }

    /**
     * Uses the same request shape as updatePaymentInstrumentStatus, with the third argument null,
     * and adds the account identifier to the service call.
     */
    suspend fun updatePaymentInstrumentStatusByAccountIdentifier(
        paymentinstrumentid: String,
        accountIdentifier: String,
        eventType: String
    ): PaymentInstrumentResponse {
        val header = getGatewayHeader()
        val request =
            PaymentInstrumentResponse.PaymentInstrumentRequest(
                paymentinstrumentid,
                eventType,
                null
            )
        return fetch(
            service.updatePaymentInstrumentStatusByAccountIdentifier(
                accountIdentifier = accountIdentifier,
                headers = header,
                request = request
            ),
            PaymentInstrumentResponse::class.java
        )
    }

    /**
     * Forwards the caller's ActivateCardRequest unchanged, with account type and identifier as
     * separate arguments; no field is checked here.
     */
    suspend fun activateCardByAccountIdentifier(
        activeCardRequest: ActivateCardRequest,
        accountType: String,
        accountIdentifier: String
    ): ActivateCardResponse {
        val header = getGatewayHeader()
        return fetch(
            service.activateCardByAccountIdentifier(
                accountType = accountType,
                accountIdentifier = accountIdentifier,
                request = activeCardRequest,
                headers = header
            ),
            ActivateCardResponse::class.java
        )
    }

    /**
     * Both identifiers go to the service call exactly as given.
     */
    suspend fun getVirtualCardInfo(
        accountIdentifier: String,
        paymentInstrumentId: String
    ): VirtualCardInfoResponse {
        val header = getGatewayHeader()
        return fetch(
            service.getVirtualCardInfo(
                accountIdentifier = accountIdentifier,
                paymentInstrumentId = paymentInstrumentId,
                headers = header
            ),
            VirtualCardInfoResponse::class.java
        )
    }

    /**
     * Maps deviceId to clientDeviceId and walletID to clientWalletId; both are String, so swapping
     * them would still compile.
     */
    suspend fun createPushProvision(
        deviceId: String,
        walletID: String,
        accountIdentifier: String
    ): PushProvisionResponse {
        val request = CreatePushProvisionRequest(clientDeviceId = deviceId, clientWalletId = walletID)
        val headers = getGatewayHeader()
        return fetch(
            service.createPushProvision(
                accountIdentifier = accountIdentifier,
                headers = headers,
                request = request
            ),
            PushProvisionResponse::class.java
        )
    }

    /**
     * Calls service.postTokenId with a CreateTokenIdRequest body holding wallet id, device id and
     * the last four PAN digits; all three are String, so callers must keep the argument order.
     */
    suspend fun getTokenId(
        walletId: String,
        deviceId: String,
        last4Pan: String
    ): TokenStatusResponse {
        val paramData = CreateTokenIdRequest(walletId = walletId, deviceId = deviceId, last4Pan = last4Pan)
        val headers = getGatewayHeader()
        return fetch(
            service.postTokenId(request = paramData, headers = headers),
            TokenStatusResponse::class.java
        )
    }

    /**
     * Passes both the account and payment instrument identifiers with the header.
     */
    suspend fun getTrackCardStatus(
        accountIdentifier: String,
        paymentInstrumentIdentifier: String
    ): TrackCardResponse {
        val headers = getGatewayHeader()
        return fetch(
            service.getTrackCardStatus(
                accountIdentifier = accountIdentifier,
                paymentInstrumentIdentifier = paymentInstrumentIdentifier,
                headers = headers
            ),
            TrackCardResponse::class.java
        )
    }

    /**
     * Sends only the replacement reason and the header, with no account identifier.
     */
    suspend fun replaceCardEligibility(replaceReason: String): ReplaceCardEligibilityResponse {
        val headers = getGatewayHeader()
        return fetch(
            service.replaceCardEligibility(replaceReason = replaceReason, headers = headers),
            ReplaceCardEligibilityResponse::class.java
        )
    }

    suspend fun cardOptions(): CardOptionResponse {
        val headers = getGatewayHeader()
        return fetch(
            service.cardOptions(headers = headers),
            CardOptionResponse::class.java
        )
    }

    /**
     * Forwards the prepared CardReplaceRequest with the account identifier; nothing here requires
     * calling replaceCardEligibility or cardOptions first.
     */
    suspend fun cardReplace(
        request: CardReplaceRequest,
        accountIdentifier: String
    ): CardReplaceResponse {
        val headers = getGatewayHeader()
        return fetch(
            service.cardReplace(
                accountIdentifier = accountIdentifier,
                headers = headers,
                request = request
            ),
            CardReplaceResponse::class.java
        )
    }

    /**
     * Wraps newPIN in ChangeATMPINRequest and decodes the reply as ChangePasswordResponse from the
     * usermanagement package, so changes to that class affect this call.
     */
    suspend fun changeATMPIN(
        accountIdentifier: String,
        paymentInstrumentIdentifier: String,
        newPIN: String
    ): ChangePasswordResponse {
        val headers = getGatewayHeader()
        return fetch(
            service.changeATMPIN(
                accountIdentifier = accountIdentifier,
                paymentInstrumentIdentifier = paymentInstrumentIdentifier,
                request = ChangeATMPINRequest(newPIN),
                headers = headers
            ),
            ChangePasswordResponse::class.java
        )
    }
}
