/*
 * Koin definition that builds MoveMoneyUseCase from a scope-resolved ACH repository and the
 * dispatcher registered under the IO qualifier name; parameters are ignored.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.moveMoney.logic.MoveMoneyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val MoveMoneyLogicFactory: Scope.(ParametersHolder) -> MoveMoneyUseCase = {
    MoveMoneyUseCase(
        achRepository = get(),
        dispatcher = get(qualifier = named(com.renmenia.core.di.DispatcherType.IO))
    )
}
