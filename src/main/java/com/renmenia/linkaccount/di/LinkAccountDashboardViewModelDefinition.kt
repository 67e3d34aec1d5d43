/*
 * Koin factory definition that gives LinkAccountDashboardViewModel a ManageCardsAndAccountsUseCase
 * from the scope.
 */
package com.renmenia.linkaccount.di

import com.renmenia.linkaccount.presentation.linkAccountDashboard.LinkAccountDashboardViewModel
import com.renmenia.linkaccount.usecase.ManageCardsAndAccountsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LinkAccountDashboardViewModelDefinition :
    Function2<Scope, ParametersHolder, LinkAccountDashboardViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LinkAccountDashboardViewModel {
        // LinkAccountModule registers this use case as a factory, so each dashboard view model
        // gets its own new instance.
        val useCase = scope.get<ManageCardsAndAccountsUseCase>()
        return LinkAccountDashboardViewModel(
            manageCardsAndAccountsUseCase = useCase
        )
    }
}
