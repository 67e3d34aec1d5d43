/*
 * Declares the Koin module for the card-management feature, mapping each view model, use case and
 * dependency holder type to an object that builds it from the scope. ManageCardModuleDefinition
 * holds the registrations and is passed to module() as its declaration block, so they run when
 * Koin loads manageCardModule. Every entry uses factory, so each request yields a new instance
 * rather than a shared one. The builders resolve their collaborators from the same scope, so the
 * modules that supply those collaborators and the IO dispatcher must be loaded alongside this one.
 */
package com.renmenia.managecard.di

import com.renmenia.managecard.domain.usecase.ChangePINUseCase
import com.renmenia.managecard.domain.usecase.GetCardPrivateDataUseCase
import com.renmenia.managecard.domain.usecase.GetAllAccountsUseCase
import com.renmenia.managecard.domain.usecase.GetReplaceCardEligibilityUseCase
import com.renmenia.managecard.domain.usecase.ManageCardUseCaseDependencies
import com.renmenia.managecard.domain.usecase.ProfileAwareUseCase
import com.renmenia.managecard.domain.usecase.RefreshPrimaryCardDependencies
import com.renmenia.managecard.domain.usecase.ReplaceCardDependencies
import com.renmenia.managecard.domain.usecase.TrackCardStatusDependencies
import com.renmenia.managecard.presentation.activateTrackCardTile.logic.ActivateTrackCardViewModel
import com.renmenia.managecard.presentation.activateTrackCardTile.logic.GetCardsUseCase
import com.renmenia.managecard.presentation.cardreplacement.CardReplacementViewModel
import com.renmenia.managecard.presentation.changepin.ChangePinViewModel
import com.renmenia.managecard.presentation.dashboard.ManageCardDashboardViewModel
import com.renmenia.managecard.presentation.selectcard.SelectCardViewModel
import com.renmenia.managecard.presentation.trackcard.TrackCardViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ManageCardModule {
    @JvmField
    val manageCardModule: Module = module(moduleDeclaration = ManageCardModuleDefinition)

    object ManageCardModuleDefinition: Function1<Module, Unit> {
        override fun invoke(it: Module) {
            it.factory<SelectCardViewModel>(definition = SelectCardViewModelFactory)
            it.factory<ChangePinViewModel>(definition = ChangePinViewModelFactory)
            it.factory<ManageCardDashboardViewModel>(definition = DashboardViewModelFactory)
            it.factory<CardReplacementViewModel>(definition = CardReplacementViewModelFactory)
            it.factory<TrackCardViewModel>(definition = TrackCardViewModelFactory)
            it.factory<ActivateTrackCardViewModel>(definition = ActivateTrackCardTileViewModelFactory)
            it.factory<RefreshPrimaryCardDependencies>(definition = RefreshPrimaryCardDependenciesFactory)
            it.factory<ChangePINUseCase>(definition = ChangePINUseCaseFactory)
            it.factory<GetCardPrivateDataUseCase>(definition = GetCardPrivateDataUseCaseFactory)
            it.factory<TrackCardStatusDependencies>(definition = TrackCardStatusDependenciesFactory)
            it.factory<GetAllAccountsUseCase>(definition = GetAllAccountsUseCaseFactory)
            it.factory<ProfileAwareUseCase>(definition = ProfileAwareUseCaseFactory)
            it.factory<GetReplaceCardEligibilityUseCase>(definition = GetReplaceCardEligibilityUseCaseFactory)
            it.factory<ReplaceCardDependencies>(definition = ReplaceCardDependenciesFactory)
            it.factory<ManageCardUseCaseDependencies>(definition = ManageCardUseCaseDependenciesFactory)
            // Lookups are keyed by the type argument, so each definition object must return
            // exactly that type; for example, GetCardsUseCase is built by
            // ActivateTrackCardLogicFactory, whose name does not follow the pattern of the other
            // entries.
            it.factory<GetCardsUseCase>(definition = ActivateTrackCardLogicFactory)
        }


    }
}
