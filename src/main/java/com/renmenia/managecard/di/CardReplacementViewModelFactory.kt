/*
 * Builds a CardReplacementViewModel for Koin out of five dependencies resolved from Scope p1. Two
 * of them, ReplaceCardDependencies and ManageCardUseCaseDependencies, are the types built by
 * ReplaceCardDependenciesFactory and ManageCardUseCaseDependenciesFactory.
 */
package com.renmenia.managecard.di

import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressUseCase
import com.renmenia.managecard.domain.usecase.GetReplaceCardEligibilityUseCase
import com.renmenia.managecard.domain.usecase.ManageCardUseCaseDependencies
import com.renmenia.managecard.domain.usecase.ReplaceCardDependencies
import com.renmenia.managecard.presentation.cardreplacement.CardReplacementViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardReplacementViewModelFactory : Function2<Scope, ParametersHolder, CardReplacementViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CardReplacementViewModel {
        // All five lookups are unqualified and are passed in the constructor's order. If any
        // definition is missing, get throws before the view model is created.
        return CardReplacementViewModel(p1.get(ReplaceCardDependencies::class, null, null), p1.get(GetReplaceCardEligibilityUseCase::class, null, null), p1.get(GetUserProfileUseCase::class, null, null),
            p1.get(ManageCardUseCaseDependencies::class, null, null), p1.get(VerifyAddressUseCase::class, null, null))
    }
}
