/*
 * Refreshes feature control for the given account and, when the secured card cache holds an
 * account, for the first secured card account too. Both unit results are returned together as a
 * pair.
 */
package com.renmenia.featurecontrol.presentation

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.data.remote.ApiResult

suspend fun FeatureControlViewModel.refreshBothEligibilityWithObserve(
    accountIdentifier: String,
    shouldReloadAccountInfo: Boolean,
    isNeedToFetchEligibility: Boolean
) : ApiResult<Pair<Unit, Unit?>> {

    // A failed primary refresh is returned at once, and the secured card account is then not
    // refreshed.
    return when (val primary = featureControl.setFeatureControl(
        accountIdentifier, shouldReloadAccountInfo, isNeedToFetchEligibility,)) {
        is ApiResult.Success -> {
            val primaryUnit = primary.value
            // orEmpty turns a missing cache, list or identifier into an empty string, which
            // isNotBlank rejects.
            val sccAccountIdentifier =
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty()

            // The secured card account is only refreshed when one exists
            val secondaryResultUnit: Unit? = if (sccAccountIdentifier.isNotBlank()) {
                // A failure here is returned as a Failure result.
                when (val secondary = featureControl.setFeatureControl(
                    SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: "",
                    shouldReloadAccountInfo,
                    isNeedToFetchEligibility
                )) {
                    is ApiResult.Success -> secondary.value
                    is ApiResult.Failure -> return ApiResult.Failure(secondary.error)
                }
            } else {
                // A null second value means that no secured card account was refreshed.
                null
            }

            ApiResult.Success(primaryUnit to secondaryResultUnit)
        }

        is ApiResult.Failure -> ApiResult.Failure(primary.error)
    }
}
