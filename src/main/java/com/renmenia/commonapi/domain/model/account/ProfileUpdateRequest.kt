/*
 * Describes the JSON body of a profile update, which Gson writes under the @SerializedName keys.
 * The outer request holds a UserData, which carries an AddressList, an email and phone numbers.
 * Every class takes defaults, so a request can be built empty and filled in later. The JSON keys
 * mix lowercase and camelCase, so renaming a property leaves the output unchanged, while editing
 * an annotation changes it.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

/**
 * userData is non-null and starts as an empty UserData, so callers can set its fields without
 * creating it first.
 */
class ProfileUpdateRequest(
    @SerializedName("userdata")
    var userData: UserData = UserData(),

    @SerializedName("termsAcceptances")
    var termsAcceptances: List<Any>? = null
) {

    class UserData(
        @SerializedName("profiledata") var profileData: AddressList? = null,
        @SerializedName("email") var email: EmailAddress? = null,
        @SerializedName("phonenumbers") var phoneNumbers: List<PhoneNumber>? = null
    )

    class AddressList(
        @SerializedName("addresses") var addresses: List<Address>? = null,
        @SerializedName("lastUpdatedDateTime") var lastUpdatedDateTime: String = ""
    )

    /**
     * addressLine2 and countryCode accept null but default to an empty string, and type defaults
     * to "home" unless set.
     */
    class Address(
        @SerializedName("addressLine1") var addressLine1: String = "",
        @SerializedName("addressLine2") var addressLine2: String? = "",
        @SerializedName("city") var city: String = "",
        @SerializedName("state") var state: String = "",
        @SerializedName("zipCode") var zipCode: String = "",
        @SerializedName("county") var county: String = "",
        @SerializedName("countryCode") var countryCode: String? = "",
        @SerializedName("type") var type: String? = "home",
        @SerializedName("isDefault") var isDefault: Boolean = false,
        @SerializedName("isVerified") var isVerified: Boolean = false,
        @SerializedName("isReturned") var isReturned: Boolean = false,
        @SerializedName("lastUpdatedDateTime") var lastUpdatedDateTime: String = ""
    ) {
        /**
         * Only sets isVerified; isDefault and lastUpdatedDateTime are left as they are.
         */
        fun verify() {
            isVerified = true
        }
    }

    class EmailAddress(
        @SerializedName("emailAddress") var emailAddress: String = "",
        @SerializedName("isVerified") var isVerified: Boolean = false,
        @SerializedName("isDefault") var isDefault: Boolean = false,
        @SerializedName("lastUpdatedDateTime") var lastUpdatedDateTime: String = ""
    )

    /**
     * type defaults to "mobile" when no value is given.
     */
    class PhoneNumber(
        @SerializedName("number") var number: String = "",
        @SerializedName("type") var type: String = "mobile",
        @SerializedName("isDefault") var isDefault: Boolean = false,
        @SerializedName("isVerified") var isVerified: Boolean = false,
        @SerializedName("lastUpdatedDateTime") var lastUpdatedDateTime: String = ""
    )
}
