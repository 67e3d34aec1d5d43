/*
 * Builds TransactionSearchViewModel from its single dependency, resolved by the constructor
 * parameter's type; injection parameters are ignored.
 */
package com.renmenia.scc.di

import com.renmenia.scc.presentation.transactions.TransactionSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TransactionsViewModelDefinition: (Scope, ParametersHolder) -> TransactionSearchViewModel =
    { scope, _ ->
        TransactionSearchViewModel(
            scope.get(),
        )
    }
