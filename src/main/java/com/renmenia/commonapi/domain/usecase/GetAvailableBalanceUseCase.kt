/*
 * Fetches the available balance of the user's account as Money. The account id comes from shared
 * preferences under "account_identifier", with CommonApiConfig.countryCode as the default. The
 * repository call runs on the injected dispatcher, and a failure keeps its error as is.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.account.BalanceInfoResponse
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.Money
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetAvailableBalanceUseCase(
    private val accountRepository: AccountRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): ApiResult<Money> {
        return withContext(dispatcher) {
            val defaultAccountId = CommonApiConfig.countryCode
            // A stored value that is not a String casts to null here, so it also falls back to the
            // default id.
            val storedAccount =
                sharedStorage.read(String::class, "account_identifier", defaultAccountId) as? String

            val userAccountId = storedAccount
                ?: defaultAccountId

            return@withContext when (val balanceResult =
                accountRepository.fetchAccount(userAccountId)) {
                is ApiResult.Success -> {
                    // A success must carry a BalanceInfoResponse, because this hard cast throws on
                    // any other type.
                    val balance = (balanceResult.value as BalanceInfoResponse).availableAccountBalance
                    ApiResult.Success(Money(balance))
                }
                is ApiResult.Failure -> {
                    ApiResult.Failure(balanceResult.error)
                }
            }
        }
    }
}
