/*
 * Holds the user profile response. Gson fills users from JSON, and updateFromFirstUser then copies
 * the first user's details into the flat var properties that findPrimaryPhone and getProfileName
 * read. Until that copy runs, or the properties are set some other way, those helpers see nulls.
 * equals and hashCode include the mutable properties, so the hash changes after the copy.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

class UserProfileResponse(
    @SerializedName(value = "users")
    val users: List<AccountDetails>? = null,
    var userIdentifier: String? = null,
    var profileData: CustomerProfile? = null,
    var accountIdentifier: String? = null,
    var userProfile: AccountDetails? = null,
    var peerTransferAcceptPreference: String? = null,
    var email: EmailInfo? = null,
    var phoneNumbers: List<PaymentAccountInfo>? = null
) {
    /**
     * Returns the first phone whose isDefault is exactly true and whose number is neither null nor
     * blank; returns null when phoneNumbers is null or nothing matches.
     */
    fun findPrimaryPhone() = phoneNumbers?.firstOrNull { it.isDefault == true && !it.number.isNullOrBlank() }
    /**
     * Joins the non-null first and last names with a space, so "Ann" with a null last name gives
     * "Ann", and an empty first name with "Lee" gives " Lee"; no profileData gives "".
     */
    fun getProfileName() = profileData?.let { pd ->
        listOfNotNull(pd.firstName, pd.lastName).joinToString(" ")
    } ?: ""

    fun updateFromFirstUser() {
        // Does nothing when users is null or empty; otherwise it overwrites every property, and
        // userProfile becomes the same object as users[0].
        users?.firstOrNull()?.let { user ->
            userIdentifier = user.userIdentifier
            profileData = user.profileData
            accountIdentifier = user.accountIdentifier
            userProfile = user
            peerTransferAcceptPreference = user.peerTransferAcceptPreference
            email = user.email
            phoneNumbers = user.phoneNumbers
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfileResponse) return false

        if (users != other.users) return false
        if (userIdentifier != other.userIdentifier) return false
        if (profileData != other.profileData) return false
        if (accountIdentifier != other.accountIdentifier) return false
        if (userProfile != other.userProfile) return false
        if (peerTransferAcceptPreference != other.peerTransferAcceptPreference) return false
        if (email != other.email) return false
        if (phoneNumbers != other.phoneNumbers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = users?.hashCode() ?: 0
        result = 31 * result + (userIdentifier?.hashCode() ?: 0)
        result = 31 * result + (profileData?.hashCode() ?: 0)
        result = 31 * result + (accountIdentifier?.hashCode() ?: 0)
        result = 31 * result + (userProfile?.hashCode() ?: 0)
        result = 31 * result + (peerTransferAcceptPreference?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (phoneNumbers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserProfileResponse(users=$users, userIdentifier=$userIdentifier, profileData=$profileData, accountidentifier=$accountIdentifier, userProfile=$userProfile, peertransferacceptpreference=$peerTransferAcceptPreference, email=$email, phoneNumbers=$phoneNumbers)"
    }
}
