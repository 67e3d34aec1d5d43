/*
 * Fetches the customer profile on the given dispatcher. On success, it copies parts of the profile
 * into the account cache and the preference store before returning the same result. A failure is
 * returned without touching any cache. fetchUserProfile is just another entry into the same path.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetUserProfileUseCase(
    val accountRepository: AccountRepository,
    val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(): ApiResult<UserProfileResponse> {
        return withContext(dispatcher) {
            val result = accountRepository.fetchCustomerProfile()
            if (result is ApiResult.Success) {
                result.value.also { profile ->
                    profile.updateFromFirstUser()
                    AccountRepository.AccountCache.customer = profile
                    val phone = profile.findPrimaryPhone()
                    sharedStorage.cache("cell_phone", phone)
                    // Email, first address and user identifier are cached only when present, so a
                    // missing one leaves that key unwritten by this call. The phone and full name
                    // are written every time.
                    profile.email?.emailAddress?.let { email ->
                        sharedStorage.cache("email_address", email)
                    }
                    profile.profileData?.addresses?.firstOrNull()?.let { address ->
                        sharedStorage.cache("user_address_detail", address)
                    }
                    profile.userIdentifier?.let { userIdentifier ->
                        sharedStorage.cache("user_identifier", userIdentifier)
                    }
                    sharedStorage.cache("full_name", profile.getProfileName())
                }
            }
            result
        }
    }

    /** The profile fetch under the name its callers use. */
    suspend fun fetchUserProfile() = invoke()

}
