/*
 * Maps a verification reply that Gson fills from JSON, binding each lowercase wire key to a
 * camelCase property through SerializedName. Every field is nullable and starts as null, so a key
 * missing from the payload leaves its property null and callers must check before use. Status
 * fields use the outcome, level and registration types, while the nested detail object holds one
 * optional string per result code.
 */
package com.renmenia.commonapi.domain.model.verification.response

import com.google.gson.annotations.SerializedName

/**
 * Has a no-argument constructor, so Gson can create it and run the null initializers before
 * setting the keys it finds.
 */
class VerificationResponse {
    @SerializedName("responsedetail")
    var responseDetail: Responsedetail? = null

    /**
     * The OFAC and KYC results share one outcome type and are read independently, so either may be
     * present without the other.
     */
    @SerializedName("ofacstatus")
    var ofacStatus: VerificationOutcome? = null

    @SerializedName("kycstatus")
    var kycStatus: VerificationOutcome? = null

    /**
     * The pending gate uses a level type rather than an outcome, and stays null when the payload
     * has no kycpendinggate key.
     */
    @SerializedName("kycpendinggate")
    var kycPendingGate: VerificationLevel? = null

    @SerializedName("registrationstatus")
    var registrationStatus: CardRegistrationResult? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * The token and account fields that follow are plain strings taken as sent, and nothing here
     * parses or checks their format.
     */
    @SerializedName("accounttoken")
    var accountToken: String? = null

    @SerializedName("consumerprofiletoken")
    var consumerProfileToken: String? = null

    @SerializedName("achreference")
    var achReference: String? = null

    @SerializedName("routingnumber")
    var routingNumber: String? = null

    @SerializedName("preloginacctauthtoken")
    var preLoginAcctAuthToken: String? = null

    /**
     * Card values arrive as strings, so the expiry date keeps whatever layout the server uses.
     */
    @SerializedName("cvv")
    var cvv: String? = null

    @SerializedName("expdate")
    var expDate: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("personidentifier")
    var personIdentifier: String? = null

    /**
     * Each property name matches its JSON key exactly, so a key spelled differently by the server
     * would not bind and that property would stay null. All parameters default to null, so a reply
     * fills only the codes it carries.
     */
    data class Responsedetail(
        @SerializedName("ACCOUNT_MANAGEMENT") val ACCOUNT_MANAGEMENT: String? = null,
        @SerializedName("DECRYPTION_ERROR") val DECRYPTION_ERROR: String?  = null,
        @SerializedName("DUPLICATE_RESOURCE") val DUPLICATE_RESOURCE: String?  = null,
        @SerializedName("DUPLICATE_TYPE") val DUPLICATE_TYPE: String?  = null,
        @SerializedName("FAILED_TO_ENCRYPT") val FAILED_TO_ENCRYPT: String?  = null,
        @SerializedName("INVALID_AMOUNT") val INVALID_AMOUNT: String?  = null,
        @SerializedName("INVALID_DATA_TYPE") val INVALID_DATA_TYPE: String?  = null,
        @SerializedName("INVALID_DATE_FORMAT") val INVALID_DATE_FORMAT: String?  = null,
        @SerializedName("INVALID_DATE_RANGE") val INVALID_DATE_RANGE: String?  = null,
        @SerializedName("INVALID_DATE_TIME_FORMAT_timezone_known") val INVALID_DATE_TIME_FORMAT_timezone_known: String?  = null,
        @SerializedName("INVALID_DATE_TIME_FORMAT_timezone_unknown") val INVALID_DATE_TIME_FORMAT_timezone_unknown: String?  = null,
        @SerializedName("INVALID_EMAIL_FORMAT") val INVALID_EMAIL_FORMAT: String?  = null,
        @SerializedName("INVALID_ENUM_VALUE") val INVALID_ENUM_VALUE: String?  = null,
        @SerializedName("INVALID_FIELD_LEN") val INVALID_FIELD_LEN: String?  = null,
        @SerializedName("INVALID_FORMAT") val INVALID_FORMAT: String?  = null,
        @SerializedName("INVALID_HTTP_URL_FORMAT") val INVALID_HTTP_URL_FORMAT: String?  = null,
        @SerializedName("INVALID_OFFSET") val INVALID_OFFSET: String?  = null,
        @SerializedName("INVALID_PROPERTY") val INVALID_PROPERTY: String?  = null,
        @SerializedName("INVALID_STRING_CHARACTER") val INVALID_STRING_CHARACTER: String?  = null,
        @SerializedName("INVALID_UTC_DATE_TIME_FORMAT") val INVALID_UTC_DATE_TIME_FORMAT: String?  = null,
        @SerializedName("MALFORMED_SCHEMA") val MALFORMED_SCHEMA: String?  = null,
        @SerializedName("MORE_THAN_ONE_DEFAULT_PROVIDED") val MORE_THAN_ONE_DEFAULT_PROVIDED: String?  = null,
        @SerializedName("NOT_FOUND") val NOT_FOUND: String?  = null,
        @SerializedName("NO_DEFAULT_PROVIDED") val NO_DEFAULT_PROVIDED: String?  = null,
        @SerializedName("REQUIRED_PROPERTY_MISSING") val REQUIRED_PROPERTY_MISSING: String?  = null,
        @SerializedName("SUCCESS") val SUCCESS: String?  = null,
        @SerializedName("SUCCESS_ACTION_RQD") val SUCCESS_ACTION_RQD: String? = null,
        @SerializedName("SUCCESS_BUINESS_OPERATION_FAILED") val SUCCESS_BUINESS_OPERATION_FAILED: String? = null,
        @SerializedName("SUCCESS_ENROLLMENT_FAILED") val SUCCESS_ENROLLMENT_FAILED: String? = null,
        @SerializedName("SUCCESS_TRANSFER_DISALLOWED") val SUCCESS_TRANSFER_DISALLOWED: String? = null,
        @SerializedName("VALUE_DOES_NOT_EXIST") val VALUE_DOES_NOT_EXIST: String? = null
        )
}
