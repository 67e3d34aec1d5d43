/*
 * Builds an ActivateCardViewModel by resolving four use cases from the Koin scope and passing them
 * positionally, ignoring the parameters holder.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.featurecontrol.domain.usecase.ActivateCardUseCase
import com.renmenia.featurecontrol.domain.usecase.LowHurdleActivationUseCase
import com.renmenia.featurecontrol.presentation.activatecard.ActivateCardViewModel

/**
 * The argument order must match the ActivateCardViewModel constructor, and if any use case has no
 * definition, scope.get throws when this runs.
 */
internal val ActivateCardViewModelFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ActivateCardViewModel =
    { scope, _ ->
        ActivateCardViewModel(
            scope.get<ActivateCardUseCase>(),
            scope.get<LowHurdleActivationUseCase>(),
            scope.get<GetAccountDetailsUseCase>(),
            scope.get<GetSCCAccountDetailsUseCase>(),
        )
    }
