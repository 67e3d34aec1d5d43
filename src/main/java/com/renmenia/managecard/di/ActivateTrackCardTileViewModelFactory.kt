package com.renmenia.managecard.di

import com.renmenia.managecard.presentation.activateTrackCardTile.logic.ActivateTrackCardViewModel
import com.renmenia.managecard.presentation.activateTrackCardTile.logic.GetCardsUseCase
import org.koin.core.scope.Scope

/**
 * Builds ActivateTrackCardViewModel from GetCardsUseCase, the type that
 * ActivateTrackCardLogicFactory constructs.
 */
object ActivateTrackCardTileViewModelFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return ActivateTrackCardViewModel(p1.e(GetCardsUseCase::class, null, null))
    }
}
