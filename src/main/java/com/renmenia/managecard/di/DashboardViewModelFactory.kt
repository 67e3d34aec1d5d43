package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.usecase.ChangeLockStatusUseCase
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.managecard.domain.usecase.GetCardPrivateDataUseCase
import com.renmenia.managecard.domain.usecase.RefreshPrimaryCardDependencies
import com.renmenia.managecard.presentation.dashboard.ManageCardDashboardViewModel
import org.koin.core.scope.Scope

/**
 * Five unqualified lookups, passed in the constructor's order, build ManageCardDashboardViewModel.
 * No k0 is requested here.
 */
object DashboardViewModelFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return ManageCardDashboardViewModel(p1.e(RefreshPrimaryCardDependencies::class, null, null), p1.e(GetCardPrivateDataUseCase::class, null, null), p1.e(ChangeLockStatusUseCase::class, null, null), p1.e(ContactUsUseCase::class, null, null),
            p1.e(SharedPrefsStore::class, null, null))
    }
}
