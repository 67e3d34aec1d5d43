/*
 * Registers the direct deposit screens and their use case dependencies in a Koin module. It adds
 * three view models for the landing, bump and form screens and three factories for the switch
 * token, manual form and switch status dependency holders. Each view model resolves its
 * dependencies from the scope when it is created. The bump and form view models therefore rely on
 * the factories registered here, while the landing view model needs use cases this module does not
 * register.
 */
package com.renmenia.directdeposit.di

import com.renmenia.directdeposit.domain.usecase.CreateSwitchTokenDependencies
import com.renmenia.directdeposit.domain.usecase.GetManualFormDependencies
import com.renmenia.directdeposit.domain.usecase.UpdateSwitchStatusDependencies
import com.renmenia.directdeposit.presentation.bump.DirectDepositBumpViewModel
import com.renmenia.directdeposit.presentation.form.DirectDepositFormViewModel
import com.renmenia.directdeposit.presentation.landing.DirectDepositLandingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object DirectDepositModuleDefinition : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        p1.viewModel<DirectDepositLandingViewModel>(
            qualifier = null,
            definition = LandingViewModelDefinition
        )

        p1.viewModel<DirectDepositBumpViewModel>(
            qualifier = null,
            definition = BumpViewModelDefinition
        )

        p1.viewModel<DirectDepositFormViewModel>(
            qualifier = null,
            definition = FormViewModelDefinition
        )

        // A factory returns a new holder on every resolution, so each view model gets its own
        // instance.
        p1.factory<CreateSwitchTokenDependencies>(
            qualifier = null,
            definition = DirectDepositUseCaseFactory
        )

        p1.factory<GetManualFormDependencies>(
            qualifier = null,
            definition = DirectDepositFormUseCaseFactory
        )

        p1.factory<UpdateSwitchStatusDependencies>(
            qualifier = null,
            definition = DirectDepositSecondaryUseCaseFactory
        )
    }
}
