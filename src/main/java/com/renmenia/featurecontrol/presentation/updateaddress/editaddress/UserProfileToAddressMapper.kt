/*
 * Turns a profile response into the user identifier string paired with the first stored address. A
 * null profileData, a null address list or an empty one all throw ApiException "Unknown address"
 * instead of returning a result.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonapi.domain.model.account.Address
import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.core.data.remote.ApiException

internal object UserProfileToAddressMapper : (UserProfileResponse) -> Pair<String, Address> {

    override fun invoke(response: UserProfileResponse): Pair<String, Address> {
        val userName = response.userIdentifier.toString()
        val address = response.profileData?.addresses?.firstOrNull()
        if (address != null) {
            return userName to address
        }
        throw ApiException("Unknown address")
    }
}
