/*
 * Gathers the menu's data from the account, inbox, vault and financial-health sources, running
 * each call on the injected dispatcher through withContext. The account and vault results are
 * reduced to a single value, and a failure is rebuilt with the same error. The inbox and opt-in
 * results are returned unchanged. The methods keep no state of their own, so they can be called in
 * any order.
 */
package com.renmenia.greendotmobilesdk.features.menu.logic

import com.renmenia.commonapi.domain.repository.VaultRepository
import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetInboxUnreadCountUseCase
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.financialhealth.usecase.FinancialHealthGetOptInUseCase
import com.renmenia.financialhealth.usecase.getIsOptIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class GetMenuDataUseCase(
    private val getAccountDetailsUseCase: GetAccountDetailsUseCase,
    private val getInboxUnreadCountUseCase: GetInboxUnreadCountUseCase,
    private val financialHealthGetOptInUseCase: FinancialHealthGetOptInUseCase,
    private val vaultsRepository: VaultRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun getInboxUnreadCount() = withContext(dispatcher) {
        getInboxUnreadCountUseCase()
    }

    suspend fun getAccountNum(): ApiResult<String> = withContext(dispatcher) {
        when (val result = getAccountDetailsUseCase()) {
            is ApiResult.Success -> {
                // A missing direct-deposit block or account number yields Success with an empty
                // string, not a failure.
                val accountNumber = result.value.directDepositInformation?.accountNumber ?: ""
                ApiResult.Success(accountNumber)
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }
    }

    suspend fun getVaultCount(): ApiResult<Int> = withContext(dispatcher) {
        when (val result = vaultsRepository.getVaultItems()) {
            is ApiResult.Success -> {
                // A null vaults list counts as zero, so Success(0) covers both a missing list and
                // an empty one.
                val count = result.value.vaults?.size ?: 0
                ApiResult.Success(count)
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }
    }

    suspend fun getFinancialHealthShowOptOut() = withContext(dispatcher) {
        financialHealthGetOptInUseCase.getIsOptIn()
    }
}
