package com.renmenia.dda.presentation.tile

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.usecase.GetLastTransactionsUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.dda.domain.model.CheckingAccountModel
import com.renmenia.dda.domain.usecase.CheckAccountUseCase

/**
 * Each public property points to the same SingleLiveEvent as its backing field, so a value posted
 * through either reaches the same observers.
 */
class DemandDepositViewModel(
    private val checkAccountUseCase: CheckAccountUseCase,
    internal val getAccountTransactionsUseCase: GetLastTransactionsUseCase
) : BaseViewModel() {
    private val mutableTransactionsResult = SingleLiveEvent<UiState<CheckingAccountModel>>()
    val transactionsResult: SingleLiveEvent<UiState<CheckingAccountModel>> = mutableTransactionsResult

    /**
     * Internal so the tile handlers in this package can post results here.
     */
    internal val mutableLastTransactions = SingleLiveEvent<List<AccountTransaction>>()
    val lastTransactions: SingleLiveEvent<List<AccountTransaction>> = mutableLastTransactions

    val loading = SingleLiveEvent<Boolean>()

}
