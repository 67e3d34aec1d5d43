/*
 * Koin definition that creates a StatementDetailsViewModel from the scope's
 * GetTaxStatementDetailsUseCase and SharedPrefsStore, both resolved without qualifiers; the
 * parameters holder goes unused.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.documentcenter.domain.usecase.GetTaxStatementDetailsUseCase
import com.renmenia.documentcenter.presentation.StatementDetailsViewModel
import org.koin.core.scope.Scope

internal object DocumentViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, StatementDetailsViewModel> {
    /**
     * A new view model is built on every invocation.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): StatementDetailsViewModel =
        StatementDetailsViewModel(
            getStatementDetailsUseCase = p1.get(GetTaxStatementDetailsUseCase::class, null, null),
            sharedStorage = p1.get(SharedPrefsStore::class, null, null)
        )
}
