package com.renmenia.featurecontrol.di

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.usecase.GetCanActiveCardLast4PanUseCase
import com.renmenia.featurecontrol.presentation.FeatureControlViewModel

/**
 * FeatureControlRepository here is com.renmenia.featurecontrol.domain's, not the commonapi one
 * that DataRepositoryFactory injects. Arguments are positional.
 */
internal val PresentationViewModelFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> FeatureControlViewModel =
    { scope, _ ->
        FeatureControlViewModel(
            scope.get<SharedPrefsStore>(),
            scope.get<FeatureControlRepository>(),
            scope.get<GetCanActiveCardLast4PanUseCase>()
        )
    }
