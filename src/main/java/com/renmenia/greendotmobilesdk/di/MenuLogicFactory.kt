/*
 * Koin definition that builds GetMenuDataUseCase from four dependencies resolved by type and a
 * dispatcher resolved by name.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.menu.logic.GetMenuDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val MenuLogicFactory: Scope.(ParametersHolder) -> GetMenuDataUseCase = {
    GetMenuDataUseCase(
        getAccountDetailsUseCase = get(),
        getInboxUnreadCountUseCase = get(),
        financialHealthGetOptInUseCase = get(),
        vaultsRepository = get(),
        dispatcher = get(qualifier = named(com.renmenia.core.di.DispatcherType.IO))
    )
}
