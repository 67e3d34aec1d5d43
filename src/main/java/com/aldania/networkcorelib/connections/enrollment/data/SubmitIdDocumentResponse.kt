/*
 * Models a gateway reply that Gson fills from JSON: the inherited GatewayResponse fields plus
 * account, registration and verification results. Gson matches each JSON key to a property of
 * exactly the same lowercase spelling and writes it by reflection. Each numeric status code
 * becomes an enum constant through that constant's SerializedName value. After parsing, callers
 * only read the values, because every property except responsedetail has a private setter.
 */
package com.aldania.networkcorelib.connections.enrollment.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import com.google.gson.annotations.SerializedName

/**
 * Any property whose key is missing from the JSON stays null, so every reader must handle null.
 */
class SubmitIdDocumentResponse : GatewayResponse() {
    /**
     * Private setters stop assignment from Kotlin code only; Gson writes the backing fields
     * directly, so parsing still fills them.
     */
    var personidentifier: String? = null
        private set
    var accounttoken: String? = null
        private set
    var achreference: String? = null
        private set
    var consumerprofiletoken: String? = null
        private set
    var description: String? = null
        private set
    var kycpendinggate: KycPendingGate? = null
        private set
    var kycstatus: KycStatus? = null
        private set
    /**
     * ofacstatus uses Status rather than KycStatus, so even though both enums list the same four
     * codes, values of the two fields are different types and can't be compared directly.
     */
    var ofacstatus: Status? = null
        private set
    var preloginacctauthtoken: String? = null
        private set
    var registrationstatus: RegistrationStatus? = null
        private set
    var routingnumber: String? = null
        private set
    var cvv: String? = null
        private set
    var username: String? = null
        private set
    var expdate: String? = null
        private set
    /**
     * Unlike the properties above, responsedetail has a public setter, so code outside the class
     * can replace it after parsing.
     */
    var responsedetail: Responsedetail? = null

    // Constants are mapped from the numeric codes the gateway sends.
    enum class Status {
        /**
         * Gson reads the enum value as a string, so both "0" and the number 0 become None; a code
         * not listed here leaves the property null rather than failing the parse.
         */
        @SerializedName("0")
        None,
        @SerializedName("1")
        Pending,
        @SerializedName("2")
        Passed,
        @SerializedName("3")
        Failed
    }

    /**
     * KycStatus has the same codes as Status but is a separate type, used only by kycstatus.
     */
    enum class KycStatus {
        @SerializedName("0")
        None,
        @SerializedName("1")
        Pending,
        @SerializedName("2")
        Passed,
        @SerializedName("3")
        Failed
    }

    /**
     * Codes run from 0 to 7 with no gaps; for example, a reply value of 5 maps to Idv.
     */
    enum class KycPendingGate {
        @SerializedName("0")
        None,
        @SerializedName("1")
        Unknown,
        @SerializedName("2")
        Kyc1,
        @SerializedName("3")
        Kyc2,
        @SerializedName("4")
        Oow,
        @SerializedName("5")
        Idv,
        @SerializedName("6")
        Manual,
        @SerializedName("7")
        Healthy
    }

    /**
     * Codes 0 through 23 map in order to the constants below, so a reply of 11 yields
     * RegisterCard_NotRegistered_WelrovexDeclined. The SerializedName value decides the match, not
     * the ordinal or the name, so reordering constants leaves parsing unchanged but renumbering a
     * value changes it.
     */
    enum class RegistrationStatus {
        @SerializedName("0")
        None,
        @SerializedName("1")
        RegisterCard_Registered,
        @SerializedName("2")
        RegisterCard_Registered_NPNR,
        @SerializedName("3")
        RegisterCard_NotRegistered,
        @SerializedName("4")
        RegisterCard_NotRegistered_OFACPartialMatch,
        @SerializedName("5")
        RegisterCard_NotRegistered_OFACFailedManualCure,
        @SerializedName("6")
        RegisterCard_NotRegistered_OOW,
        @SerializedName("7")
        RegisterCard_NotRegistered_CIPRetry,
        @SerializedName("8")
        RegisterCard_NotRegistered_NoCure,
        @SerializedName("9")
        RegisterCard_Registered_OptInFailed,
        @SerializedName("10")
        RegisterCard_NotRegistered_RegistrationFailed,
        @SerializedName("11")
        RegisterCard_NotRegistered_WelrovexDeclined,
        @SerializedName("12")
        RegisterCard_NPNRPersoEligible,
        @SerializedName("13")
        RegisterCard_NPNRRestrictedPersoEligible,
        @SerializedName("14")
        RegisterCard_NPNRRestricted,
        @SerializedName("15")
        RegisterCard_NPNRManualReview,
        @SerializedName("16")
        RegisterCard_KYC1CureRequired,
        @SerializedName("17")
        RegisterCard_KYC2CureRequired,
        @SerializedName("18")
        RegisterCard_IDVCureRequired,
        @SerializedName("19")
        RegisterCard_NotRegistered_KYCFailedNoCure,
        @SerializedName("20")
        RegisterCard_NotRegistered_UnderAgeNoCure,
        @SerializedName("21")
        RegisterCard_NotRegistered_OFACKYCFailedManualCureAvailable,
        @SerializedName("22")
        RegisterCard_OFACIDVCureRequired,
        @SerializedName("23")
        RegisterCard_EmailKYCCureRequired
    }

    /**
     * Each property is filled from the JSON key with the exact same spelling, including the
     * mixed-case timezone keys, and any key absent from the reply leaves its property null. Only
     * SUCCESS is a var, so it is the only property that can be reassigned after parsing.
     */
    data class Responsedetail(
        val ACCOUNT_MANAGEMENT: String?,
        val DECRYPTION_ERROR: String?,
        val DUPLICATE_RESOURCE: String?,
        val DUPLICATE_TYPE: String?,
        val FAILED_TO_ENCRYPT: String?,
        val INVALID_AMOUNT: String?,
        val INVALID_DATA_TYPE: String?,
        val INVALID_DATE_FORMAT: String?,
        val INVALID_DATE_RANGE: String?,
        val INVALID_DATE_TIME_FORMAT_timezone_known: String?,
        val INVALID_DATE_TIME_FORMAT_timezone_unknown: String?,
        val INVALID_EMAIL_FORMAT: String?,
        val INVALID_ENUM_VALUE: String?,
        val INVALID_FIELD_LEN: String?,
        val INVALID_FORMAT: String?,
        val INVALID_HTTP_URL_FORMAT: String?,
        val INVALID_OFFSET: String?,
        val INVALID_PROPERTY: String?,
        val INVALID_STRING_CHARACTER: String?,
        val INVALID_UTC_DATE_TIME_FORMAT: String?,
        val MALFORMED_SCHEMA: String?,
        val MORE_THAN_ONE_DEFAULT_PROVIDED: String?,
        val NOT_FOUND: String?,
        val NO_DEFAULT_PROVIDED: String?,
        val REQUIRED_PROPERTY_MISSING: String?,
        var SUCCESS: String?,
        val SUCCESS_ACTION_RQD: String?,
        val SUCCESS_BUINESS_OPERATION_FAILED: String?,
        val SUCCESS_ENROLLMENT_FAILED: String?,
        val SUCCESS_TRANSFER_DISALLOWED: String?,
        val VALUE_DOES_NOT_EXIST: String?
    )
}
