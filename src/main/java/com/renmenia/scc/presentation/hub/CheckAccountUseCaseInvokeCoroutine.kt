/*
 * Builds the checking-account summary for the hub. It first checks the stored account identifier,
 * then fetches overdraft, balance, primary card and account details at the same time. The four
 * results are then combined into one success result.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.data.Money
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.scc.modal.CheckingAccountModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Fetches balance, overdraft, primary card and account details in parallel and builds a [CheckingAccountModel].
 */
internal suspend operator fun SccHubDependencies.invoke() = coroutineScope {
    // A missing or non-String stored value becomes an empty string, and a blank identifier returns
    // Failure before any request starts.
    val accountIdentifier = sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
    if (accountIdentifier.isBlank()) {
        return@coroutineScope ApiResult.Failure<CheckingAccountModel>(ApiException("Account identifier shouldn't be empty"))
    }
    // All four requests run concurrently inside coroutineScope, so an exception in one child
    // cancels the others.
    val overdraftDeferred = async { overdraftRepository.getAccount() }
    val balanceDeferred = async { accountRepository.fetchAccount(accountIdentifier) }
    val deviceResponseDeferred = async { primaryCardUseCase() }
    val accountInfoDeferred = async { accountRepository.fetchAccountDetails() }

    // Balance, overdraft and card are read as nullable data, so a missing value leaves its field
    // null or false.
    val balanceResponse = balanceDeferred.await().data
    val availableBalance = balanceResponse?.availableAccountBalance?.let { Money(it) }
    val overdraftAccount = overdraftDeferred.await().data
    // Eligible only for a non-blank tier: a null account, null tier or "" gives false.
    val isTriadAccount = overdraftAccount?.currentTier?.isNotBlank() == true
    val deviceResponse = deviceResponseDeferred.await().data
    // Unlike the other three results, account details go through getOrThrow rather than nullable
    // data.
    val accountInfo = accountInfoDeferred.await().getOrThrow()
    val acctNum = accountInfo.directDepositInformation?.accountNumber ?: ""
    ApiResult.Success(
        CheckingAccountModel(
            money = availableBalance,
            isOverdraftEligible = isTriadAccount,
            primaryCard = deviceResponse,
            accountNumber = acctNum
        )
    )
}
