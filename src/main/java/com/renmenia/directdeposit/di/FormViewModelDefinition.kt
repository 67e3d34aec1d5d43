/*
 * Koin definition for the manual direct deposit form view model. It passes in the
 * GetManualFormDependencies that DirectDepositFormUseCaseFactory supplies through the module's
 * factory registration.
 */
package com.renmenia.directdeposit.di

import com.renmenia.directdeposit.domain.usecase.GetManualFormDependencies
import com.renmenia.directdeposit.presentation.form.DirectDepositFormViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FormViewModelDefinition : Function2<Scope, ParametersHolder, DirectDepositFormViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DirectDepositFormViewModel {
        return DirectDepositFormViewModel(
            getManualFormUseCase = p1.get<GetManualFormDependencies>(),
        )
    }
}
