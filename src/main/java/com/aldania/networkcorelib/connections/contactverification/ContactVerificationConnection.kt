/*
 * Wraps the contact-verification endpoints of the gateway service. Each suspend method builds the
 * gateway header, assembles a request body and hands the service call and the expected response
 * class to fetch. The class keeps no state of its own beyond what GatewayConnection provides. The
 * response from sendCode carries a contactverificationidentifier, which is the kind of value
 * verifyCode takes as an argument.
 */
package com.aldania.networkcorelib.connections.contactverification

import com.aldania.networkcorelib.connections.contactverification.data.RedirectFinishRequest
import com.aldania.networkcorelib.connections.contactverification.data.RedirectFinishResponse
import com.aldania.networkcorelib.connections.contactverification.data.RedirectRequest
import com.aldania.networkcorelib.connections.contactverification.data.RedirectResponse
import com.aldania.networkcorelib.connections.contactverification.data.SendCodeRequest
import com.aldania.networkcorelib.connections.contactverification.data.SendCodeResponse
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressRequest
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressResponse
import com.aldania.networkcorelib.connections.contactverification.data.VerifyCodeRequest
import com.aldania.networkcorelib.connections.contactverification.data.VerifyCodeResponse
import com.aldania.networkcorelib.connections.contactverification.data.VerifyEmailValidateRequest
import com.aldania.networkcorelib.connections.contactverification.data.VerifyEmailValidateResponse
import com.aldania.networkcorelib.gateway.GatewayConnection
import xm.AppSession

class ContactVerificationConnection : GatewayConnection() {
    /**
     * The device IP arrives as deviceip and is stored as deviceIp, and eventType keeps its
     * Enrollment default.
     */
    suspend fun redirect(identifier: String, deviceip: String): RedirectResponse {
        val header = getGatewayHeader()
        val request = RedirectRequest(identifier, deviceIp = deviceip)
        return fetch(
            service.redirect(
                request = request,
                headerMap = header
            ), RedirectResponse::class.java
        )
    }

    /**
     * Works like redirect but sends the verification fingerprint, and the response's isphonefound
     * flag defaults to false.
     */
    suspend fun redirectFinish(identifier: String, verificationFingerprint: String): RedirectFinishResponse {
        val header = getGatewayHeader()
        val request = RedirectFinishRequest(identifier, verificationFingerprint = verificationFingerprint)
        return fetch(
            service.redirectFinish(
                request = request,
                headerMap = header
            ), RedirectFinishResponse::class.java
        )
    }

    suspend fun sendCode(
        sendMobileResource: String,
        sendEmailResource: String,
        contactType: String,
        eventTypeKey: String )
    : SendCodeResponse {
        val header = getGatewayHeader()
        // The mobile value is passed by position and so lands in mobilephone, the first
        // constructor parameter. Reordering SendCodeRequest's parameters would silently change
        // which field gets it.
        val request = SendCodeRequest(sendMobileResource, email = sendEmailResource, contacttype = contactType, eventtypekey = eventTypeKey)
        return fetch(
            service.sendCode(
                request = request,
                headerMap = header
            ), SendCodeResponse::class.java
        )
    }

    /**
     * Here the caller builds the request, and the header is fetched inline while the arguments are
     * evaluated.
     */
    suspend fun verifyAddress(verifyAddressRequest: VerifyAddressRequest): VerifyAddressResponse {
        return fetch(
            service.verifyAddress(
                request = verifyAddressRequest,
                    headerMap = getGatewayHeader()
                ), VerifyAddressResponse::class.java
        )
    }

    /**
     * Every argument after the code has a default: empty contact fields, no phone update, no
     * device name, and rememberme read from AppSession.rememberMe on each call, so the current
     * session flag is used.
     */
    suspend fun verifyCode(
        eventTypeKey: String,
        contactVerificationIdentifier: String,
        verificationcode: String,
        contactType: String = "",
        email: String = "",
        mobilePhone: String = "",
        updatePhoneOnSuccess: Boolean = false,
        rememberme: Boolean = AppSession.rememberMe,
        deviceName: String? = null
    )
            : VerifyCodeResponse {

        val header = getGatewayHeader()
        val request =
            VerifyCodeRequest(
                contacttype = contactType,
                email = email,
                mobilephone = mobilePhone,
                eventtypekey = eventTypeKey,
                contactverificationidentifier = contactVerificationIdentifier,
                verificationcode = verificationcode,
                rememberme = rememberme,
                updatephoneonsuccess = updatePhoneOnSuccess,
                devicename = deviceName
            )

        return fetch(
                service.verifyCode(request = request, headerMap = header),
                VerifyCodeResponse::class.java)
    }

    /**
     * Wraps only the email in a VerifyEmailValidateRequest.
     */
    suspend fun verifyEmailValidate(email: String): VerifyEmailValidateResponse {
        val header = getGatewayHeader()
        val request = VerifyEmailValidateRequest(email)
        return fetch(
            service.verifyEmailValidate(
                request = request,
                headerMap = header
            ),
            VerifyEmailValidateResponse::class.java)
    }
}
