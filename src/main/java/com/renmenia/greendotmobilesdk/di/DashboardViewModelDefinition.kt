/*
 * Koin definition that builds a DashboardViewModel by resolving all six of its dependencies from
 * the given scope, with no qualifier; the parameters holder is ignored. Each invocation constructs
 * a new view model, while whether the dependencies are shared depends on how they are registered.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import com.renmenia.greendotmobilesdk.features.dashboard.logic.DashboardTilesUseCase
import com.renmenia.greendotmobilesdk.features.dashboard.logic.DashboardViewModel
import com.renmenia.greendotmobilesdk.features.signin.logic.usecase.LogoutUseCase
import com.renmenia.inappreview.AppReviewManager
import org.koin.core.scope.Scope

internal object DashboardViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, DashboardViewModel> {
    /**
     * Each type must already be registered in the container, or Koin throws when this view model
     * is requested.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): DashboardViewModel =
        DashboardViewModel(
            dashboardTilesUseCase = p1.get(DashboardTilesUseCase::class, null, null),
            updateDataUseCase = p1.get(UpdateAccountDataUseCase::class, null, null),
            logoutUseCase = p1.get(LogoutUseCase::class, null, null),
            featureControl = p1.get(
                FeatureControlRepository::class, null, null
            ),
            contactUsUseCase = p1.get(ContactUsUseCase::class, null, null),
            inAppReviewManager = p1.get(AppReviewManager::class, null, null)
        )
}
