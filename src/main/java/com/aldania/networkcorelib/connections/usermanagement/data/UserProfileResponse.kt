/*
 * Holds a gateway reply that Gson fills from JSON, with the "users" array turned into a list of
 * nested profile records. When processSuccess runs, it first does the inherited success handling,
 * then copies the first user's identifiers, profile data and transfer preference into top-level
 * fields so callers need not walk the list. Those fields stay null until processSuccess has run.
 * The nested classes mirror the JSON shape.
 */
package com.aldania.networkcorelib.connections.usermanagement.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import com.google.gson.annotations.SerializedName

class UserProfileResponse : GatewayResponse() {

    @SerializedName("users")
    var users: List<UserProfile>? = null
        /**
         * Callers cannot replace the list, but Gson writes the backing field by reflection, so
         * parsing still fills it.
         */
        private set

    var userIdentifier: String? = null
    var profileData: ProfileData? = null
    var accountidentifier: String? = null
    var userProfile: UserProfile? = null
    var peertransferacceptpreference: String? = null

    override fun processSuccess() {
        // The base class's success handling runs before the first user's values are copied.
        super.processSuccess()
        // Only the first entry of users is copied into these fields. A null list leaves all five
        // null, and so does an empty list.
        userIdentifier = users?.firstOrNull()?.useridentifier
        profileData = users?.firstOrNull()?.profiledata
        accountidentifier = users?.firstOrNull()?.accountidentifier
        // The whole first entry is kept, so its addresses, email, phone numbers and identities are
        // reachable only through userProfile.
        userProfile = users?.firstOrNull()
        peertransferacceptpreference = users?.firstOrNull()?.peertransferacceptpreference
    }

    class UserProfile(
        var accountidentifier: String? = null,
        var useridentifier: String? = null,
        var profiledata: ProfileData? = null,
        var addresses: List<AddressDetail>? = null,
        var lastupdatedatetime: String? = null,
        var email: EmailDetail? = null,
        var phonenumbers: List<PhoneNumberDetail>? = null,
        var peertransferacceptpreference: String? = null,
        var identities: List<IdentityDetail>? = null
    )

    class ProfileData(
        var lastupdateddatetime: String? = null,
        var addresses: List<AddressDetail>? = null,
        var firstname: String? = null,
        var lastname: String? = null,
        var middlename: String? = null
    )

    class EmailDetail(
        var emailaddress: String? = null,
        var isdefault: Boolean? = null,
        var isverified: Boolean? = null,
        val lastupdateddatetime: String? = null
    )

    class PhoneNumberDetail(
        var number: String? = null,
        var type: String? = null,
        var isdefault: Boolean? = null,
        var isverified: Boolean? = null,
        val lastupdatedatetime: String? = null
    )

    /**
     * Unlike EmailDetail and PhoneNumberDetail, these flags are non-null and start as false.
     */
    class AddressDetail(
        var addressline1: String? = null,
        var addressline2: String? = null,
        var city: String? = null,
        var state: String? = null,
        var zipcode: String? = null,
        var countrycode: String? = null,
        var isdefault: Boolean = false,
        var isverified: Boolean = false,
        var isreturned: Boolean = false,
        var lastupdateddatetime: String? = null
    )

    class IdentityDetail(
        var identityType: String? = null,
        var last4Identity: String? = null,
        var countryCode: String? = null
    )

    /**
     * The codes in id differ from the constant names, for example DRIVERS_LICENSE has id
     * "drivingLicense", so matching a code means comparing id, not name.
     */
    enum class IDType(val id: String) {
        SSN("ssn"), DRIVERS_LICENSE("drivingLicense"), PASSPORT(
            "passport"
        ),
        MCAS("mcas"), ITIN("iTIN"), EIN("ein"), NATIONAL_ID(
            "nationalIdCard"
        )
    }
}
