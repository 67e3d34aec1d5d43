package com.renmenia.scc.di

import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.commonapi.domain.usecase.CancelSCCPaymentUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.scc.presentation.transactiondetails.TransactionDetailsViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Each dependency goes into a typed local first, so every get call has an explicit target type.
 * The TransactionSearchRepository fills the accountRepository argument.
 */
val TransactionDetailsViewModelDefinition: (Scope, ParametersHolder,) -> TransactionDetailsViewModel = { scope, _ ->
    val cancelSccPaymentUseCase: CancelSCCPaymentUseCase = scope.get()
    val accountRepository: TransactionSearchRepository = scope.get()
    val preferences: SharedPrefsStore = scope.get()
    val ioDispatcher: CoroutineDispatcher = scope.get(named(DispatcherType.IO))

    TransactionDetailsViewModel(
        cancelSccPaymentUseCase,
        accountRepository,
        preferences,
        ioDispatcher,
    )
}
