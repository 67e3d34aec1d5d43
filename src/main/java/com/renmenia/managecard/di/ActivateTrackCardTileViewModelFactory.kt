/*
 * Builds an ActivateTrackCardViewModel for Koin from a GetCardsUseCase resolved in the given
 * Scope.
 */
package com.renmenia.managecard.di

import com.renmenia.managecard.presentation.activateTrackCardTile.logic.ActivateTrackCardViewModel
import com.renmenia.managecard.presentation.activateTrackCardTile.logic.GetCardsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivateTrackCardTileViewModelFactory : Function2<Scope, ParametersHolder, ActivateTrackCardViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ActivateTrackCardViewModel {
        // ActivateTrackCardLogicFactory builds a GetCardsUseCase of the kind this unqualified
        // lookup asks for.
        return ActivateTrackCardViewModel(p1.get(GetCardsUseCase::class, null, null))
    }
}
