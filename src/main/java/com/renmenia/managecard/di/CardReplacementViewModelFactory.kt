package com.renmenia.managecard.di

import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressUseCase
import com.renmenia.managecard.domain.usecase.GetReplaceCardEligibilityUseCase
import com.renmenia.managecard.domain.usecase.ManageCardUseCaseDependencies
import com.renmenia.managecard.domain.usecase.ReplaceCardDependencies
import com.renmenia.managecard.presentation.cardreplacement.CardReplacementViewModel
import org.koin.core.scope.Scope

/**
 * CardReplacementViewModel receives both ReplaceCardDependencies and ManageCardUseCaseDependencies
 * plus three use cases. All five are requested without a qualifier.
 */
object CardReplacementViewModelFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return CardReplacementViewModel(p1.e(ReplaceCardDependencies::class, null, null), p1.e(GetReplaceCardEligibilityUseCase::class, null, null), p1.e(GetUserProfileUseCase::class, null, null),
            p1.e(ManageCardUseCaseDependencies::class, null, null), p1.e(VerifyAddressUseCase::class, null, null))
    }
}
