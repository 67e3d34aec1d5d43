/*
 * Builds a TrackCardViewModel for Koin from the card-status bundle and two account-detail use
 * cases resolved in Scope p1.
 */
package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.managecard.domain.usecase.TrackCardStatusDependencies
import com.renmenia.managecard.presentation.trackcard.TrackCardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackCardViewModelFactory : Function2<Scope, ParametersHolder, TrackCardViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TrackCardViewModel {
        // All three lookups are unqualified and are passed in the constructor's order; a missing
        // definition makes get throw.
        return TrackCardViewModel(p1.get(TrackCardStatusDependencies::class, null, null), p1.get(GetAccountDetailsUseCase::class, null, null), p1.get(GetSCCAccountDetailsUseCase::class, null, null))
    }
}
