/*
 * Gson body that submits a verification code for a phone or email contact, with flags for
 * remember-me, phone update and resend.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

/**
 * All fields are public vars with defaults, so a caller can build an empty object and set values
 * later; rememberMe starts true and the other flags start false.
 */
data class VerifyCodeRequest(
    @SerializedName("contacttype")
    var contactType: String = "",

    @SerializedName("email")
    var email: String = "",

    @SerializedName("mobilephone")
    var mobilePhone: String = "",

    @SerializedName("eventtypekey")
    var eventTypeKey: Int = 0,

    @SerializedName("contactverificationidentifier")
    var contactVerificationIdentifier: String = "",

    @SerializedName("verificationcode")
    var verificationCode: String = "",

    @SerializedName("rememberme")
    var rememberMe: Boolean = true,

    @SerializedName("updatephoneonsuccess")
    var updatePhoneOnSuccess: Boolean = false,

    @SerializedName("devicename")
    var deviceName: String? = null,

    @SerializedName("isResend")
    var isResend: Boolean? = false
) {
    /**
     * Hashes every field with multiplier 31; rememberMe and updatePhoneOnSuccess add 1 or 0, but
     * the nullable deviceName and isResend use the Any? hashCode, which gives 0 for null and
     * Boolean's 1231 or 1237. With all defaults, the six leading terms stay 0, rememberMe gives 1,
     * updatePhoneOnSuccess gives 31, deviceName gives 961, and isResend gives 31*961+1237 = 31028.
     */
    override fun hashCode(): Int {
        var result = contactType.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + mobilePhone.hashCode()
        result = 31 * result + eventTypeKey
        result = 31 * result + contactVerificationIdentifier.hashCode()
        result = 31 * result + verificationCode.hashCode()
        result = 31 * result + (if (rememberMe) 1 else 0)
        result = 31 * result + (if (updatePhoneOnSuccess) 1 else 0)
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + isResend.hashCode()
        return result
    }
}
