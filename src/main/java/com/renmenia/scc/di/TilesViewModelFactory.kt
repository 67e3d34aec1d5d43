/*
 * Assembles SCCTileViewModel for tilesModule from four unqualified dependencies in the scope: the
 * secured-card repository and the GetSCCAccountDetails, GetPrimaryCard and GetLastTransactions use
 * cases. No lookup passes injection parameters, and p2 is never read, so parameters the caller
 * passes have no effect on the result.
 */
package com.renmenia.scc.di

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.GetLastTransactionsUseCase
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.scc.presentation.tiles.SCCTileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal object TilesViewModelFactory : Function2<Scope, ParametersHolder, SCCTileViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SCCTileViewModel {
        // Each lookup runs against p1, the scope that requested the view model. Any absent binding
        // makes get() throw before the view model is constructed.
        return SCCTileViewModel(
            p1.get<SecuredCreditCardRepository>(
                SecuredCreditCardRepository::class,
                null as Qualifier?,
                null as Function0<ParametersHolder>?
            )
            , p1.get<GetSCCAccountDetailsUseCase>(
                GetSCCAccountDetailsUseCase::class,
                null as Qualifier?,
                null as Function0<ParametersHolder>?
            )
            , p1.get<GetPrimaryCardUseCase>(
                GetPrimaryCardUseCase::class,
                null as Qualifier?,
                null as Function0<ParametersHolder>?
            )
            , p1.get<GetLastTransactionsUseCase>(
                GetLastTransactionsUseCase::class,
                null as Qualifier?,
                null as Function0<ParametersHolder>?
            )
        )
    }
}
