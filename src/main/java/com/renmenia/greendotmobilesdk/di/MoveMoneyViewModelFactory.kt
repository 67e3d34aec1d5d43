/*
 * Builds MoveMoneyViewModel from a MoveMoneyUseCase resolved from the scope; the explicit type
 * argument on get picks the binding, and the lookup fails if that binding is missing.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.moveMoney.logic.MoveMoneyUseCase
import com.renmenia.greendotmobilesdk.features.moveMoney.logic.MoveMoneyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MoveMoneyViewModelFactory : Function2<Scope, ParametersHolder, MoveMoneyViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MoveMoneyViewModel {
        return MoveMoneyViewModel(scope.get<MoveMoneyUseCase>())
    }
}
