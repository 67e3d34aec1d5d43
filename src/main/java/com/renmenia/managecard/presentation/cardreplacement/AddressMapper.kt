/*
 * Turns a user profile and an optional card option into the account identifier, the first profile
 * address and that same option. It fails with an ApiException when the profile has no address.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.commonapi.domain.model.account.Address
import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.CardOption
import com.renmenia.core.data.remote.ApiException

object AddressMapper :
    (Pair<UserProfileResponse, CardOption?>) -> Triple<String, Address, CardOption?> {
    override fun invoke(p1: Pair<UserProfileResponse, CardOption?>): Triple<String, Address, CardOption?> {
        val (user, option) = p1
        // A missing identifier becomes an empty string rather than failing.
        val accountIdentifier: String = user.userIdentifier.orEmpty()
        val address = user.profileData?.addresses?.firstOrNull()
            ?: throw ApiException("Unknown address")
        return Triple(accountIdentifier, address, option)
    }
}
