/*
 * Builds a checking account summary from the stored account identifier, failing early when that
 * identifier is blank. Otherwise it starts four concurrent lookups in the receiver scope:
 * overdraft account, balance, primary card and account details. It then merges their results into
 * one success value. When the hub flag is set, the balance result goes to analytics first, and the
 * account details also set a cached last-four value.
 */
package com.renmenia.dda.domain.usecase

import com.renmenia.core.data.Money
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.dda.domain.model.CheckingAccountModel
import com.renmenia.dda.event.DDAHubAPIEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.checkAccount(
    useCase: CheckAccountUseCase,
    DDAActivatedInHub: Boolean
): ApiResult<CheckingAccountModel> {
    // A missing or non-String stored value falls back to empty, so the blank check below also
    // covers those cases before any request starts.
    val accountIdentifier =
        useCase.sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
    if (accountIdentifier.isBlank()) {
        return ApiResult.Failure(
            ApiException("Account identifier shouldn't be empty")
        )
    }

    // Each async starts right away, so all four calls run at the same time instead of one after
    // another.
    val overdraftEligibilityDeferred = async {
        useCase.overdraftRepository.getAccount()
    }
    val balanceResultDeferred = async {
        useCase.accountRepository.fetchAccount(accountIdentifier)
    }
    val primaryCardDeferred = async {
        useCase.primaryCardUseCase()
    }
    val accountDetailsDeferred = async {
        useCase.accountRepository.fetchAccountDetails()
    }

    if (DDAActivatedInHub) {
        // Awaiting here does not consume the result; a Deferred returns the same completed value
        // on each later await, so the balance is reused below.
        val balanceResult = balanceResultDeferred.await()
        useCase.analyticsUtils.handleApiResult(
            balanceResult
        ) { result, code ->
            val event = with(DDAHubAPIEvent()) {
                resultsBalance = result
                this.code = code
                this
            }
            useCase.analyticsUtils.track(event)
        }
    }
    val accountDetailsResult = accountDetailsDeferred.await()
    // Cache the last four digits of the account number (null when unavailable)
    accountDetailsResult.getOrThrow().directDepositInformation?.accountNumber?.takeLast(4)
        .also { accountNumber ->
            useCase.sharedStorage.cache("bank_account_last4pan", accountNumber)
        }

    val balanceRaw = balanceResultDeferred.await().data
    val balance = balanceRaw?.availableAccountBalance?.let { Money(it) }
    // Eligible only when the tier is non-blank; null data, a null tier or "" all give false.
    val isOverDraftEligible = overdraftEligibilityDeferred.await().data?.currentTier
        .isNullOrBlank().not()
    val primaryCard = primaryCardDeferred.await().data
    // Falls back to an empty string when no account number is present.
    val accountNumber = accountDetailsDeferred.await().getOrThrow()
        .directDepositInformation?.accountNumber ?: ""

    return ApiResult.Success(
        CheckingAccountModel(
            money = balance,
            overdraftEligible = isOverDraftEligible,
            primaryCard = primaryCard,
            accountNumber = accountNumber
        )
    )
}
