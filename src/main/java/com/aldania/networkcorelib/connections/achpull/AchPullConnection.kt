/*
 * Wraps ACH pull gateway endpoints in suspend calls. Each call builds headers with
 * getGatewayHeader and passes them, with any request data, to the matching method on the inherited
 * service. The result goes through the inherited fetch, which turns it into the given response
 * class. Two combining methods call transferAssessment and getAchDeliveryDate in turn for a pull
 * side and an out side, and return the results as nested pairs. The class declares no fields of
 * its own, so no state passes between calls here.
 */
package com.aldania.networkcorelib.connections.achpull

import com.aldania.networkcorelib.connections.achpull.data.AchDeliveryDateRequest
import com.aldania.networkcorelib.connections.achpull.data.AchDeliveryDateResponse
import com.aldania.networkcorelib.connections.achpull.data.AchPullEligibilityResponse
import com.aldania.networkcorelib.connections.achpull.data.AchPullExternalBankAccountsResponse
import com.aldania.networkcorelib.connections.achpull.data.AchTransferAssessmentRequest
import com.aldania.networkcorelib.connections.achpull.data.AchTransferCancelRequest
import com.aldania.networkcorelib.connections.achpull.data.AchTransferRequest
import com.aldania.networkcorelib.connections.achpull.data.AchTransferResponse
import com.aldania.networkcorelib.connections.achpull.data.AchUpdateExternalBankAccountStatusRequest
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.ACHPullLinkAccountRequest
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.AchPullGetLinkTokenResponse
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.AchPullLinkExternalAccountResponse
import com.aldania.networkcorelib.connections.achpull.data.TransferAssessmentResponse
import com.aldania.networkcorelib.connections.achpull.datav2.request.AchTransferRequestV2
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class AchPullConnection : GatewayConnection() {

    suspend fun getAchEligibilityCheck(): AchPullEligibilityResponse {
        val headers = getGatewayHeader()
        return fetch(service.getAchEligibilityCheck(headers), AchPullEligibilityResponse::class.java)
    }

    suspend fun getExternalBankAccounts(): AchPullExternalBankAccountsResponse {
        val headers = getGatewayHeader()
        return fetch(service.getAchExternalBankAccounts(headers), AchPullExternalBankAccountsResponse::class.java)
    }

    suspend fun achUpdateExternalBankAccountStatus(request: AchUpdateExternalBankAccountStatusRequest): GatewayResponse {
        val headers = getGatewayHeader()
        return fetch(service.AchUpdateExternalBankAccountStatus(request, headers), GatewayResponse::class.java)
    }

    /**
     * Unpacks scheduleDate, achDeliveryType and achTransferType from the request into the V2
     * delivery-date endpoint. The string overload further down sends only the transfer type to a
     * different endpoint.
     */
    suspend fun getAchDeliveryDate(request: AchDeliveryDateRequest): AchDeliveryDateResponse {
        val headers = getGatewayHeader()
        return fetch(
            service.getAchDeliveryDateV2(scheduleDate = request.scheduleDate,
            achDeliveryType = request.achDeliveryType, achTransferType = request.achTransferType, headers = headers), AchDeliveryDateResponse::class.java
        )
    }
    suspend fun achTransfer(request: AchTransferRequest): AchTransferResponse {
        val headers = getGatewayHeader()
        return fetch(service.AchTranfer(request, headers), AchTransferResponse::class.java)
    }

    /**
     * Same endpoint name and response type as the overload above, but this one takes the V2
     * request model. Kotlin picks the overload from the argument's static type.
     */
    suspend fun achTransfer(request: AchTransferRequestV2): AchTransferResponse {
        val headers = getGatewayHeader()
        return fetch(service.AchTranfer(request, headers), AchTransferResponse::class.java)
    }

    suspend fun achCancelTransfer(request: AchTransferCancelRequest): GatewayResponse {
        val headers = getGatewayHeader()
        // Calls fetch without a response class, and the result is returned as the plain
        // GatewayResponse.
        return fetch(service.AchTransferCancel(request, headers))
    }

    /**
     * Sends only the transfer type, under the achtransfertype parameter name, to the
     * AchDeliveryDate endpoint.
     */
    suspend fun getAchDeliveryDate(achTransferType: String): AchDeliveryDateResponse {
        val headers = getGatewayHeader()
        return fetch(service.AchDeliveryDate(headers = headers, achtransfertype = achTransferType), AchDeliveryDateResponse::class.java)
    }

    suspend fun transferAssessment(transferAssessmentRequest: AchTransferAssessmentRequest): TransferAssessmentResponse {
        val header = getGatewayHeader()
        return fetch(service.AchTransferAssessment(transferAssessmentRequest, header), TransferAssessmentResponse::class.java)
    }

    suspend fun transferAssessmentAll(
        requestAchPull: AchTransferAssessmentRequest,
        requestAchOut: AchTransferAssessmentRequest
    ): Pair<TransferAssessmentResponse?, TransferAssessmentResponse?> {
        // Each withContext suspends until its block finishes, so the out assessment starts only
        // after the pull assessment returns. The two run one after the other on
        // Dispatchers.Default, not at the same time. Both results are non-null even though the
        // Pair type allows null.
        return coroutineScope {
            val achPullResponse = withContext(Dispatchers.Default) {
                transferAssessment(requestAchPull)
            }
            val achOutResponse = withContext(Dispatchers.Default) {
                transferAssessment(requestAchOut)
            }
            return@coroutineScope Pair(achPullResponse,achOutResponse)
        }
    }

    suspend fun transferAssessmentWithDateAll(
        requestAchPull: Pair<AchTransferAssessmentRequest?, AchDeliveryDateRequest?>? = null,
        requestAchOut: Pair<AchTransferAssessmentRequest?, AchDeliveryDateRequest?>? = null
    ): Pair<Pair<TransferAssessmentResponse?, AchDeliveryDateResponse?>, Pair<TransferAssessmentResponse?, AchDeliveryDateResponse?>> {
        return coroutineScope {
            // Default response objects are built first, so a side whose request pair is null still
            // yields objects in the returned pairs.
            var achPullResponse = TransferAssessmentResponse()
            var achPullDate = AchDeliveryDateResponse()
            var achOutResponse = TransferAssessmentResponse()
            var achOutDate = AchDeliveryDateResponse()

           // A null pair makes no network call for that side. Instead it sets httpCode to 66666666
           // on both default responses.
           if ( requestAchPull == null){
                achPullResponse.httpCode = 66666666
                achPullDate.httpCode = 66666666
            }
            else{
                achPullResponse = withContext(Dispatchers.Default) {
                    // The !! throws if the pair is present but either element is null. Such an
                    // exception ends the coroutineScope before the out side runs.
                    transferAssessment(requestAchPull.first!!)
                }
                achPullDate = withContext(Dispatchers.Default) {
                    getAchDeliveryDate(requestAchPull.second!!)
                }
            }

            // Worked case: requestAchPull null and requestAchOut = (a, d) returns ((default with
            // 66666666, default with 66666666), (transferAssessment(a), getAchDeliveryDate(d))).
            if ( requestAchOut == null){
                achOutResponse.httpCode = 66666666
                achOutDate.httpCode = 66666666
            }
            else{
                achOutResponse = withContext(Dispatchers.Default) {
                    transferAssessment(requestAchOut.first!!)
                }
                achOutDate = withContext(Dispatchers.Default) {
                    getAchDeliveryDate(requestAchOut.second!!)
                }
            }

            // The outer pair is always ordered pull first, then out. Each inner pair holds the
            // assessment result, then the delivery-date result.
            return@coroutineScope Pair(
                Pair(achPullResponse,achPullDate),
                Pair(achOutResponse,achOutDate)
            )
        }
    }

    /**
     * Takes no request body, only the gateway headers.
     */
    suspend fun getLinkToken(): AchPullGetLinkTokenResponse {
        val headers = getGatewayHeader()
        return fetch(service.getLinkToken(headers), AchPullGetLinkTokenResponse::class.java)
    }

    /**
     * Posts the link request with gateway headers and parses the reply as
     * AchPullLinkExternalAccountResponse.
     */
    suspend fun linkExternalAccount(request: ACHPullLinkAccountRequest): AchPullLinkExternalAccountResponse {
        val headers = getGatewayHeader()
        return fetch(service.linkExternalAccount(request, headers), AchPullLinkExternalAccountResponse::class.java)
    }

}
