/*
 * Koin definition that constructs a MenuViewModel from the container's GetUserProfileUseCase and
 * GetMenuDataUseCase, both resolved without a qualifier; every invocation yields a new view model,
 * and the parameters holder is unused.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.greendotmobilesdk.features.menu.logic.GetMenuDataUseCase
import com.renmenia.greendotmobilesdk.features.menu.logic.MenuViewModel
import org.koin.core.scope.Scope

internal object MenuViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, MenuViewModel> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): MenuViewModel = MenuViewModel(
        getUserProfileUseCase = p1.get(GetUserProfileUseCase::class, null, null),
        getMenuDataUseCase = p1.get(GetMenuDataUseCase::class, null, null)
    )
}
