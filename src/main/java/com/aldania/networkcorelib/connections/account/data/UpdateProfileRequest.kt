/*
 * Models a profile update as a tree of mutable holder classes. UpdateProfileRequest holds one
 * UserData and an optional list of TermsAcceptances. UserData in turn holds optional ProfileData
 * with its addresses, an Email and phone numbers. Every property has a default, so each class can
 * be built empty and filled in field by field. Nested objects and lists stay null until set,
 * except userdata, which starts as a new UserData for each request.
 */
package com.aldania.networkcorelib.connections.account.data

/**
 *
 * @property userdata UserData
 * @property termsAcceptances MutableList<TermsAcceptances>?
 */
class UpdateProfileRequest(
    var userdata: UserData = UserData(),
    var termsAcceptances: MutableList<TermsAcceptances>? = null
) {
    /**
     * All three fields start null, so a new UserData carries no profile, email or phone data until
     * assigned.
     */
    class UserData(
        var profiledata: ProfileData? = null,
        var email: Email? = null,
        var phonenumbers: MutableList<PhoneNumbers>? = null
    )

    /**
     * Unless overwritten, each instance carries fixed identifier and timestamp strings and an
     * acceptance flag of true.
     */
    class TermsAcceptances(
        var termsidentifier: String = "pricplcy",
        var termsacceptancedatetime: String = "2019-07-26T15",
        var termsacceptanceflag: Boolean = true
    )

    class ProfileData(
        var addresses: MutableList<Address>? = null,
        var lastUpdatedDateTime: String = ""
    )

    class Email(
        var emailAddress: String = "",
        var isVerified: Boolean = false,
        var isDefault: Boolean = false,
        var lastUpdatedDateTime: String = ""
    )

    /**
     * addressLine2, countryCode and type are nullable but default to non-null values; type starts
     * as PROFILE_ADDRESS_TYPE_HOME, i.e. "home".
     */
    class Address(
        var addressLine1 : String = "",
        var addressLine2 : String? = "",
        var city : String = "",
        var state : String = "",
        var zipCode : String = "",
        var county : String = "",
        var countryCode : String? = "",
        var type: String? = PROFILE_ADDRESS_TYPE_HOME,
        var isDefault: Boolean = false,
        var isVerified: Boolean = false,
        var isReturned: Boolean = false,
        var lastUpdatedDateTime: String = ""
    )

    /**
     * type defaults to "mobile", and both flags start false.
     */
    class PhoneNumbers(
        var number: String = "",
        var type: String = "mobile",
        var isDefault: Boolean = false,
        var isVerified: Boolean = false,
        var lastUpdatedDateTime: String = ""
    )

    companion object {
        const val PROFILE_ADDRESS_TYPE_HOME: String = "home"
        const val PROFILE_ADDRESS_TYPE_WORK: String = "work"
        const val PROFILE_ADDRESS_TYPE_BILLING: String = "billing"

        const val PERSONAL_INFO_VERIFY_ADDRESS_TYPE_MULTIPLE: String = "multiple"
        const val PERSONAL_INFO_VERIFY_ADDRESS_TYPE_INTERACTIONREQUIRED: String = "interactionRequired"
        const val PERSONAL_INFO_VERIFY_ADDRESS_TYPE_PREMISESPARTIAL: String = "premisesPartial"
        const val PERSONAL_INFO_VERIFY_ADDRESS_TYPE_STREETPARTIAL: String = "streetPartial"
        const val PERSONAL_INFO_VERIFY_ADDRESS_TYPE_NONE: String = "none"
        const val PERSONAL_INFO_VERIFY_ADDRESS_TYPE_VERIFIEDPLACE: String = "verifiedPlace"
        const val PERSONAL_INFO_VERIFY_ADDRESS_TYPE_VERIFIEDSTREET: String = "verifiedStreet"
        const val PERSONAL_INFO_VERIFY_ADDRESS_TYPE_VERIFIED: String = "verified"
    }
}
