/*
 * Sends enrollment requests to the gateway. Each method builds or receives a request, adds headers
 * from getGatewayHeader, and passes the service call and the expected response class to fetch. Two
 * methods first wrap the image, country and type strings into a SubmitIdDocumentRequest, and the
 * business variant also passes userIdentifier to its service call. Another method sends a
 * RequestBody that the caller has already built.
 */
package com.aldania.networkcorelib.connections.enrollment

import com.aldania.networkcorelib.connections.enrollment.data.ActivateDDALowHurdleRequest
import com.aldania.networkcorelib.connections.enrollment.data.ActivateDDALowHurdleResponse
import com.aldania.networkcorelib.connections.enrollment.data.SubmitIdDocumentRequest
import com.aldania.networkcorelib.connections.enrollment.data.SubmitIdDocumentResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

import okhttp3.RequestBody

class EnrollmentConnection : GatewayConnection()
{
    suspend fun activateDDALowHurdle(request: ActivateDDALowHurdleRequest): ActivateDDALowHurdleResponse
    {
        return fetch(getService().activateDDALowHurdle(request = request, headers = getGatewayHeader()), ActivateDDALowHurdleResponse::class.java)
    }
    suspend fun submitIdDocument(
        frontImage: String?,
        backImage: String?,
        countryCode: String?,
        documentType: String?,
        userIdentifier: String?): SubmitIdDocumentResponse {
        val request = SubmitIdDocumentRequest(frontImage, backImage, countryCode, documentType)

        return fetch(getService().submitIdDocument(request = request, headers = getGatewayHeader()), SubmitIdDocumentResponse::class.java)
    }

    /**
     * Builds the same request as submitIdDocument, but calls the business endpoint and passes
     * userIdentifier to it.
     */
    suspend fun submitIdDocumentBusiness(
        frontImage: String?,
        backImage: String?,
        countryCode: String?,
        documentType: String?,
        userIdentifier: String?): SubmitIdDocumentResponse {
        val request = SubmitIdDocumentRequest(frontImage, backImage, countryCode, documentType)

        return fetch(getService().submitIdDocumentBusiness(userIdentifier = userIdentifier, request = request, headers = getGatewayHeader()), SubmitIdDocumentResponse::class.java)
    }

    /**
     * Passes the caller's RequestBody, which may be null, straight to the service; no request
     * object is built here.
     */
    suspend fun submitIdDocumentUsingRequestBody(requestBody: RequestBody?): SubmitIdDocumentResponse {
        return fetch(getService().submitIdDocumentUsingRequestBody(requestBody = requestBody, headers = getGatewayHeader()), SubmitIdDocumentResponse::class.java)
    }
}
