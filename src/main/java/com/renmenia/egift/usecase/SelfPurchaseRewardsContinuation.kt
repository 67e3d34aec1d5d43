/*
 * Places a self-purchase rewards request. It fetches the customer profile and reads a stored
 * account identifier from shared preferences. It then builds an account-type endpoint and a
 * request from those values plus the two constructor strings, and returns the repository's
 * purchase result. A missing profile and any ApiException thrown along the way both come back as
 * ApiResult.Failure instead of propagating.
 */
package com.renmenia.egift.usecase

import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest.AccountEndpointType
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest.EndpointTarget
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest.NoEndpointType
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest.RecipientType
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.async

class SelfPurchaseRewardsContinuation(
    private val dependencies: ProcessPurchaseRewardsDependencies,
    private val accountIdentifier: String,
    private val last4Pan: String
) {
   /**
    * Returns whatever purchaseRewards returns on the success path, so the result type stays
    * ApiResult<*>. Exceptions other than ApiException are not caught here and reach the caller.
    */
   suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): ApiResult<*> {

        return try {
            // The deferred is awaited at once, so the profile fetch finishes before anything below
            // runs.
            val userProfileResult =
                scope.async { dependencies.accountRepository.fetchCustomerProfile() }.await()

            val userProfile = userProfileResult.data
            if (userProfile != null) {

                // A missing stored value and a non-String stored value both fall back to an empty
                // identifier.
                val storedAccountIdentifier = dependencies.sharedStorage.read(
                    String::class,
                    "account_identifier",
                    ""
                ) as? String ?: ""

                val endpointTarget = EndpointTarget(
                    endpointType = AccountEndpointType.ACCOUNT.getValue(),
                    phone = userProfile.findPrimaryPhone()?.number,
                    accountIdentifier = storedAccountIdentifier,
                    email = userProfile.email?.emailAddress
                )

                val rewardsPurchaseRequest = RewardsPurchaseRequest(
                    targetendpoint = endpointTarget,
                    amount = accountIdentifier,
                    purchasetype = RecipientType.SELF.getValue(),
                    productid = last4Pan,
                    contactname = userProfile.profileData?.firstName,
                    purchasefeature = NoEndpointType.NONE.getValue()
                )

                val rewardsPurchaseResult =
                    dependencies.rewardsRepository.purchaseRewards(rewardsPurchaseRequest)

                rewardsPurchaseResult

            } else {
                // Null profile data yields a failure with this fixed message, and no purchase call
                // is made.
                val apiException = ApiException("userProfile/failed")
                ApiResult.Failure(error = apiException)
            }

        } catch (apiException: ApiException) {
            ApiResult.Failure<Any>(apiException)
        }
    }
}
