package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.managecard.domain.usecase.TrackCardStatusDependencies
import com.renmenia.managecard.presentation.trackcard.TrackCardViewModel
import org.koin.core.scope.Scope

/**
 * TrackCardViewModel gets TrackCardStatusDependencies plus both account detail use cases,
 * GetAccountDetailsUseCase and GetSCCAccountDetailsUseCase.
 */
object TrackCardViewModelFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return TrackCardViewModel(p1.e(TrackCardStatusDependencies::class, null, null), p1.e(GetAccountDetailsUseCase::class, null, null), p1.e(GetSCCAccountDetailsUseCase::class, null, null))
    }
}
