/*
 * Backs the demand deposit tile with two loads, each started from its own method. loadAccountData
 * runs the account check on the use case's dispatcher and reports it through transactionsResult.
 * loadLastTransactions raises loading first. The fetch then goes to LoadLastTransactionsLambda,
 * and the result or failure goes to the success or error handler class, both of which post to
 * mutableLastTransactions and lower loading.
 */
package com.renmenia.dda.presentation.tile

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.usecase.GetLastTransactionsUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.dda.domain.model.CheckingAccountModel
import com.renmenia.dda.domain.usecase.CheckAccountUseCase
import com.renmenia.dda.domain.usecase.checkAccount
import kotlinx.coroutines.withContext

class DemandDepositViewModel(
    private val checkAccountUseCase: CheckAccountUseCase,
    internal val getAccountTransactionsUseCase: GetLastTransactionsUseCase
) : BaseViewModel() {
    private val mutableTransactionsResult = SingleLiveEvent<UiState<CheckingAccountModel>>()
    val transactionsResult: SingleLiveEvent<UiState<CheckingAccountModel>> = mutableTransactionsResult

    /**
     * Internal so the handler and lambda classes in this package can post to it.
     */
    internal val mutableLastTransactions = SingleLiveEvent<List<AccountTransaction>>()
    val lastTransactions: SingleLiveEvent<List<AccountTransaction>> = mutableLastTransactions

    /**
     * Set true when loadLastTransactions starts; either handler sets it back to false.
     */
    val loading = SingleLiveEvent<Boolean>()

    /** The tile's account: balance, card and account number, from the account check. */
    fun loadAccountData() = launchWithLiveData(
        { withContext(checkAccountUseCase.dispatcher) { checkAccount(checkAccountUseCase, false) } },
        mutableTransactionsResult
    )

    /** The account's last transactions; a failure shows none. */
    fun loadLastTransactions() = launch(LastTransactionsErrorHandler(this)) {
        // Posted before the fetch, so observers see loading even if the call fails at once.
        loading.postValue(true)
        // The lambda's result is passed straight to the success handler; a thrown failure instead
        // reaches the error handler given to launch.
        LastTransactionsSuccessHandler(this@DemandDepositViewModel)(LoadLastTransactionsLambda(this@DemandDepositViewModel)())
    }

}
