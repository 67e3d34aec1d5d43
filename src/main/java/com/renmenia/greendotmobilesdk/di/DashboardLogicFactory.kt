/*
 * Koin definition that builds the dashboard tiles use case, resolving every constructor argument
 * from the receiving scope by type.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.greendotmobilesdk.features.dashboard.logic.DashboardTilesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val DashboardLogicFactory: Scope.(ParametersHolder) -> DashboardTilesUseCase = {
    DashboardTilesUseCase(
        featureControl = get(),
        paymentInstrumentRepository = get(),
        sharedStorage = get(),
        dispatcher = get(qualifier = named(DispatcherType.IO))
    )
}
