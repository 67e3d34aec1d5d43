package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.GatewayResponse

/**
 * users defaults to null and is mutable, so callers must handle a null list as well as an empty
 * one.
 */
class GetProfileDetailsResponse(var users: MutableList<ProfileUser>? = null) : GatewayResponse() {

    /**
     * Known ProfilePhone.type values. type is a plain String, so a phone may carry any other
     * value. Comparisons against these constants are exact and case-sensitive.
     */
    companion object {
        const val PHONE_HOME: String = "home"
        const val PHONE_WORK: String = "work"
        const val PHONE_MOBILE: String = "mobile"
        const val PHONE_UNSPECIFIED: String = "unspecified"
    }

    /**
     *
     * @property accountidentifier String
     * @property useridentifier String
     * @property profiledata ProfileData
     * @property email ProfileEmail?
     * @property phonenumbers MutableList<ProfilePhone>
     */
    class ProfileUser(
        val accountidentifier: String,
        val useridentifier: String,
        val profiledata: UserProfileResponse.ProfileData,
        val email: ProfileEmail?,
        val phonenumbers: MutableList<ProfilePhone>)

    /**
     *
     * @property emailaddress String
     * @property isverified Boolean
     * @property isdefault Boolean
     * @property lastupdateddatetime String
     */
    class ProfileEmail(
        val emailaddress: String,
        val isverified: Boolean,
        val isdefault: Boolean,
        val lastupdateddatetime: String
    )

    /**
     *
     * @property number String
     * @property type String
     * @property isverified Boolean
     * @property isdefault Boolean
     * @property lastupdateddatetime String
     */
    class ProfilePhone(
        val number: String,
        val type: String,
        val isverified: Boolean,
        val isdefault: Boolean,
        val lastupdateddatetime: String
    )
}
