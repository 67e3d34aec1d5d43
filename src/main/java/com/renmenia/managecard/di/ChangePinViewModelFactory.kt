/*
 * Builds a ChangePinViewModel for Koin from the ChangePINUseCase found in Scope p1.
 */
package com.renmenia.managecard.di

import com.renmenia.managecard.domain.usecase.ChangePINUseCase
import com.renmenia.managecard.presentation.changepin.ChangePinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChangePinViewModelFactory : Function2<Scope, ParametersHolder, ChangePinViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChangePinViewModel {
        // This is an unqualified lookup made each time the factory is invoked.
        return ChangePinViewModel(p1.get(ChangePINUseCase::class, null, null))
    }
}
