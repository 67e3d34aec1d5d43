/*
 * Koin factory definition that builds LinkDebitCardDetailViewModel from three scope lookups.
 * Unlike the ACH-based definitions, it needs no dispatcher.
 */
package com.renmenia.linkaccount.di

import com.renmenia.commonapi.domain.repository.ExternalCardsRepository
import com.renmenia.commonapi.domain.usecase.GetAvailableBalanceUseCase
import com.renmenia.database.domain.repository.TransactionRepository
import com.renmenia.linkaccount.presentation.debitcard.LinkDebitCardDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebitCardViewModelDefinition : Function2<Scope, ParametersHolder, LinkDebitCardDetailViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LinkDebitCardDetailViewModel {
        // The TransactionRepository is passed as zipcodeRepository. Each lookup must have a
        // binding in the scope, or construction fails before the view model exists.
        return LinkDebitCardDetailViewModel(
            externalCardsRepository = scope.get<ExternalCardsRepository>(),
            zipcodeRepository = scope.get<TransactionRepository>(),
            getAvailableBalanceUseCase = scope.get<GetAvailableBalanceUseCase>(),
        )
    }
}
