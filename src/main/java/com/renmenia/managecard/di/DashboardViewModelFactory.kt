/*
 * Tells Koin how to build the manage-card dashboard view model. invoke resolves the refresh
 * dependencies, the private-data use case, the lock-status and contact-us use cases and the
 * preferences store from Scope p1.
 */
package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.usecase.ChangeLockStatusUseCase
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.managecard.domain.usecase.GetCardPrivateDataUseCase
import com.renmenia.managecard.domain.usecase.RefreshPrimaryCardDependencies
import com.renmenia.managecard.presentation.dashboard.ManageCardDashboardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Five unqualified lookups, passed in the constructor's order, build ManageCardDashboardViewModel.
 * No CoroutineDispatcher is requested here.
 */
object DashboardViewModelFactory : Function2<Scope, ParametersHolder, ManageCardDashboardViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ManageCardDashboardViewModel {
        // The view model is only constructed after all five lookups succeed; a missing definition
        // throws from get first.
        return ManageCardDashboardViewModel(p1.get(RefreshPrimaryCardDependencies::class, null, null), p1.get(GetCardPrivateDataUseCase::class, null, null), p1.get(ChangeLockStatusUseCase::class, null, null), p1.get(ContactUsUseCase::class, null, null),
            p1.get(SharedPrefsStore::class, null, null))
    }
}
