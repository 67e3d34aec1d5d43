/*
 * Builds the two Koin modules the app loads. mainModule binds the hub, credit-limit, payment, SCRA
 * and transaction view models alongside several use cases. tilesModule binds only the tile view
 * model. Every binding is a factory with no qualifier, so each get() for that type runs its
 * definition again and nothing is cached. Definitions run only when a type is requested, so the
 * order of registration does not limit the order of resolution.
 */
package com.renmenia.scc.di

import com.renmenia.commonapi.domain.usecase.CLIEligibilityCheckUseCase
import com.renmenia.commonapi.domain.usecase.CLDEligibilityCheckUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCBalanceInfoUseCase
import com.renmenia.commonapi.domain.usecase.GetSCRAConsumerProfileUseCase
import com.renmenia.commonapi.domain.usecase.SccCreditLineUseCase
import com.renmenia.commonapi.domain.usecase.SccCreditLimitUseCase
import com.renmenia.commonapi.domain.usecase.ScraStatusUseCase
import com.renmenia.commonapi.domain.usecase.UploadSCRADocUseCase
import com.renmenia.creditscore.domain.usecase.GetCreditScoreUseCase
import com.renmenia.creditscore.presentation.CreditScoreViewModel
import com.renmenia.scc.presentation.apply.SCCApplyViewModel
import com.renmenia.scc.presentation.apply.SCCDocsViewModel
import com.renmenia.scc.presentation.autopay.SCCAutoPayViewModel
import com.renmenia.scc.presentation.creditlimit.CreditLimitEligibilityViewModel
import com.renmenia.scc.presentation.creditlimit.CreditLimitViewModel
import com.renmenia.scc.presentation.creditlimit.SCCUpdateCreditLineViewModel
import com.renmenia.scc.presentation.creditlimit.SetCreditLimitViewModel
import com.renmenia.scc.presentation.hub.SCCHubViewModel
import com.renmenia.scc.presentation.hub.SccHubDependencies
import com.renmenia.scc.presentation.payment.SCCPaymentViewModel
import com.renmenia.scc.presentation.scra.SCRABenefitsViewModel
import com.renmenia.scc.presentation.tiles.SCCTileViewModel
import com.renmenia.scc.presentation.transactiondetails.TransactionDetailsViewModel
import com.renmenia.scc.presentation.transactions.TransactionSearchViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Exposes the module values as JVM static fields; the declaration objects below are the bodies
 * passed to module().
 */
internal object AppModules {

    /**
     * Receives the Module being built and registers every main factory on it; module() calls it as
     * soon as mainModule is created.
     */
    private object MainModuleDefinition : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // The first argument is the qualifier; null binds the plain type, so an unnamed
            // get<SccHubDependencies>() finds this definition.
            module.factory<SccHubDependencies>(null, HubDefinition)
            module.factory<GetSCCBalanceInfoUseCase>(null, RepositoryUseCaseDefinition)
            module.factory<GetCreditScoreUseCase>(null, CreditScoreUseCaseDefinition)
            module.factory<ScraStatusUseCase>(null, QueryUseCaseDefinition)
            module.factory<CLIEligibilityCheckUseCase>(null, DefaultUseCaseDefinition)
            module.factory<CLDEligibilityCheckUseCase>(null, CldEligibilityCheckUseCaseFactory)
            module.factory<UploadSCRADocUseCase>(null, UploadScraDocUseCaseFactory)
            module.factory<GetSCRAConsumerProfileUseCase>(null, ScraConsumerProfileUseCaseFactory)
            module.factory<SccCreditLineUseCase>(null, SccCreditLineUseCaseFactory)
            module.factory<SccCreditLimitUseCase>(null, SccCreditLimitUseCaseDefinition)
            // The view models are also bound with factory rather than single, so each requester
            // gets its own instance.
            module.factory<SCCDocsViewModel>(null, ApplyViewModelDefinition)
            module.factory<SCCApplyViewModel>(null, SccApplyViewModelDefinition)
            module.factory<SCCHubViewModel>(null, HubViewModelDefinition)
            module.factory<TransactionDetailsViewModel>(null, TransactionDetailsViewModelDefinition)
            module.factory<TransactionSearchViewModel>(null, TransactionsViewModelDefinition)
            module.factory<CreditScoreViewModel>(null, CreditScoreViewModelDefinition)
            module.factory<SCCPaymentViewModel>(null, PaymentViewModelDefinition)
            module.factory<SCCAutoPayViewModel>(null, AutopayViewModelDefinition)
            module.factory<CreditLimitEligibilityViewModel>(null, CreditLimitViewModelDefinition)
            module.factory<SCRABenefitsViewModel>(null, ScraViewModelDefinition)
            module.factory<SCCUpdateCreditLineViewModel>(null, CreditLimitDetailsViewModelDefinition)
            module.factory<CreditLimitViewModel>(null, CreditLimitSummaryViewModelDefinition)
            module.factory<SetCreditLimitViewModel>(null, CreditLimitEditViewModelDefinition)
        }
    }

    /**
     * Kept apart from the main declaration so tilesModule can be loaded or left out on its own.
     */
    private object TilesModuleDefinition : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            module.factory<SCCTileViewModel>(null, TilesViewModelFactory)
        }
    }
    @JvmField
    val mainModule = module(false, MainModuleDefinition)
    @JvmField
    val tilesModule = module(false, TilesModuleDefinition)
}
