/*
 * Holds the state of the verification-code page and asks the gateway to send a code to a phone or
 * an email. requestVerificationCode chooses the destination by mfaType and falls back to the
 * values kept in AccountDataHolder. It passes the destination to the companion
 * sendVerificationCode, which runs ApiCallHelper's send with sendStatus and sets uiState to Done
 * or Idle through its two callbacks. getErrorMessage turns the gateway's error codes into a string
 * resource.
 */
package com.aldania.core.features.auth.viewmodel

import xf.AccountDataHolder
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import api.ApiCallHelper
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.core.features.auth.Verify2FACodeFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.contactverification.ContactVerificationConnection
import com.aldania.networkcorelib.connections.contactverification.data.SendCodeResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse

class Verify2FACodeViewModel: ApiCallHelper() {
    val connection: ContactVerificationConnection = ContactVerificationConnection()
    val sendStatus = MutableLiveData<APICallStatus>()
    val mutableUiState = MutableLiveData<ViewState>()
    val uiState: MutableLiveData<ViewState> = mutableUiState
    val verifyStatus = MutableLiveData<APICallStatus>()

    @JvmField
    var maskedPhone = ""

    @JvmField
    var maskedEmail = ""

    @JvmField
    var authType = Verify2FACodeFragment.AuthType.LOGIN_TYPE

    // email or phone
    @JvmField
    var mfaType = MFA_TYPE_PHONE

    @JvmField
    var sendCodeResponse: SendCodeResponse? = null

    @JvmField
    var gatewayResponse: GatewayResponse? = null

    @JvmField
    var forceResend = false

    @JvmField
    var codeVerified = false

    /** The code page was opened to switch to another user. */
    @JvmField
    var isSwitchUser = false

    val isSending = MutableLiveData(false)

    val message = MutableLiveData<String>()

    val canSubmit = MutableLiveData(true)

    /**
     * Looks up a stored send-code reply keyed by the text of authType followed by mfaType, so
     * phone and email replies for the same flow are kept apart.
     */
    val sendCodeResponseFlow: SendCodeResponse?
        get() = AccountDataHolder.sendCodeResponses[authType.toString() + mfaType]

    /**
     * Branches are tried in order and the first match wins. A set holding both 40215 and 40210
     * gives the not-match message, while an empty set, or one with none of the listed codes, gives
     * the generic message.
     */
    fun getErrorMessage(errorCodes: Set<Int>): Int {
        return if (errorCodes.contains(40210)) {
            R.string.login_2fa_code_not_match
        } else if (errorCodes.contains(40215)) {
            R.string.login_2fa_code_max_attempts
        } else if (errorCodes.contains(40211) || errorCodes.contains(
                40223
            )) {
            R.string.login_2fa_send_code_error
        } else if (errorCodes.contains(40214)) {
            R.string.login_2fa_code_expired_text
        } else if (errorCodes.contains(40212) || errorCodes.contains(
                40224
            )) {
            R.string.login_2fa_exceeded_resend
        } else {
            R.string.generic_error_msg
        }
    }

    fun requestVerificationCode(
        from: String?,
        phone: String,
        emailAddress: String,
        force: Boolean
    ) {
        // forceResend is recorded even when no code ends up being sent.
        forceResend = force
        var phoneNumberToUse = phone
        var emailAddressToUse = emailAddress
        if (mfaType == MFA_TYPE_PHONE) {
            if (phoneNumberToUse.isEmpty()) {
                // An empty phone argument falls back to the updated number when from is "4" and to
                // the current number otherwise. If that is empty too, nothing is sent and uiState
                // stays unchanged.
                phoneNumberToUse = if (from == "4") {
                    AccountDataHolder.updatedPhoneNumber
                } else {
                    AccountDataHolder.phoneNumber
                }
            }
            if (phoneNumberToUse.isNotEmpty()) {
                sendVerificationCode(this, from, phoneNumberToUse)
            }
        } else if (mfaType == MFA_TYPE_EMAIL) {
            // The email path uses the same fallback with the email addresses, and an mfaType that
            // matches neither constant sends nothing.
            if (emailAddressToUse.isEmpty()) {
                emailAddressToUse = if (from == "4") {
                    AccountDataHolder.updatedEmailAddress
                } else {
                    AccountDataHolder.emailAddress
                }
            }
            if (emailAddressToUse.isNotEmpty()) {
                sendVerificationCode(this, from, sendEmailResource = emailAddressToUse)
            }
        }
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Pending : ViewState()
        object Done : ViewState()
    }

    companion object {
        @Keep
        const val MFA_TYPE_PHONE = "1"
        private const val MFA_TYPE_EMAIL = "2"

        fun sendVerificationCode(
            context: Verify2FACodeViewModel,
            type: String?,
            sendMobileResource: String = "",
            sendEmailResource: String = ""
        ) {
            // Each caller fills only one of the mobile and email resources while the other stays
            // empty, and a null type is sent as an empty string.
            context.send(
                context.sendStatus,
                { context.connection.sendCode(sendMobileResource, sendEmailResource, context.mfaType, type.orEmpty()) },
                { context.mutableUiState.value = ViewState.Done },
                { context.mutableUiState.value = ViewState.Idle },
                LoadingState.SHOW_LOADING
            )
        }
    }
}
