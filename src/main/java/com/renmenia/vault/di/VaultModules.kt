/*
 * Declares the vault feature's Koin definitions in two modules: one for the tile container and one
 * for use cases and screen view models. Use cases are registered as factories, so each resolution
 * builds a new object from repositories registered in other modules. Most screen view models do
 * not resolve VaultUseCase themselves. The caller supplies one as an injection parameter, so the
 * caller decides which instance a screen works with.
 */
package com.renmenia.vault.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.commonapi.domain.repository.TransferRepository
import com.renmenia.commonapi.domain.repository.VaultRepository
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.commonapi.domain.usecase.GetAvailableBalanceUseCase
import com.renmenia.commonapi.domain.usecase.GetTermsUseCase
import com.renmenia.commonapi.domain.usecase.UpdateTermAcceptanceUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.inappreview.AppReviewManager
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.domain.usecase.ValidateSsnDependencies
import com.renmenia.vault.domain.usecase.VaultUseCase
import com.renmenia.vault.logic.VaultAboutViewModel
import com.renmenia.vault.logic.VaultAddOrEditGoalViewModel
import com.renmenia.vault.logic.VaultAddOrEditVaultViewModel
import com.renmenia.vault.logic.VaultDetailViewModel
import com.renmenia.vault.logic.VaultLandingViewModel
import com.renmenia.vault.logic.VaultSavingsViewModel
import com.renmenia.vault.logic.VaultTileContainerViewModel
import com.renmenia.vault.logic.VaultTransactionDetailViewModel
import com.renmenia.vault.logic.VaultVerifyInformationViewModel
import com.renmenia.vault.logic.VaultsViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object VaultModules {
    val addTileModule = module {
        // Its single constructor argument is resolved by type from whichever module registers it,
        // and resolution throws if no module does.
        viewModel { VaultTileContainerViewModel(get()) }
    }

    val useCaseModule = module {
        // Each get builds a new instance. The qualifier picks the IO dispatcher from among the
        // registered CoroutineDispatcher definitions.
        factory {
            ValidateSsnDependencies(
                accountRepository = get<AccountRepository>(),
                dispatcher = get<CoroutineDispatcher>(named(DispatcherType.IO))
            )
        }

        // The view models below do not inject this directly; callers resolve it and hand it over
        // as a parameter.
        factory {
            VaultUseCase(
                transferRepository = get<TransferRepository>(),
                vaultsRepository = get<VaultRepository>(),
                inAppReviewManager = get<AppReviewManager>(),
                sharedStorage = get<SharedPrefsStore>(),
            )
        }

        // The lambda destructures injection parameters, so the caller must pass a VaultUseCase
        // through parametersOf. Every other dependency comes from the container.
        viewModel { (vaultUseCase: VaultUseCase) ->
            VaultAboutViewModel(
                vaultUseCase = vaultUseCase,
                getTermsUseCase = get<GetTermsUseCase>(),
                getAvailableBalanceUseCase = get<GetAvailableBalanceUseCase>(),
            )
        }

        // Combines the caller's VaultUseCase with SSN validation, profile, terms and contact use
        // cases resolved here.
        viewModel { (vaultUseCase: VaultUseCase) ->
            VaultVerifyInformationViewModel(
                getUserProfileUseCase = get<GetUserProfileUseCase>(),
                validateSSNUseCase = get<ValidateSsnDependencies>(),
                vaultUseCase = vaultUseCase,
                updateTermAcceptanceUseCase = get<UpdateTermAcceptanceUseCase>(),
                contactUsUseCase = get<ContactUsUseCase>(),
            )
        }

        viewModel { (vaultUseCase: VaultUseCase) ->
            VaultLandingViewModel(
                vaultUseCase = vaultUseCase,
                getAvailableBalanceUseCase = get<GetAvailableBalanceUseCase>(),
                surveyManager = get<SurveyTracker>(),
            )
        }

        viewModel { (vaultUseCase: VaultUseCase) ->
            VaultAddOrEditVaultViewModel(
                vaultUseCase = vaultUseCase,
            )
        }

        // Expects two parameters in this order, a VaultUseCase and then a Boolean. The Boolean is
        // handed to the constructor's isFirstRun argument.
        viewModel { (vaultUseCase: VaultUseCase, isTablet: Boolean) ->
            VaultAddOrEditGoalViewModel(
                vaultUseCase = vaultUseCase,
                isFirstRun = isTablet,
                theme = get<ThemeModel>(),
            )
        }

        // Takes the caller's VaultUseCase plus the transaction search repository, shared
        // preferences and theme resolved from the container.
        viewModel { (vaultUseCase: VaultUseCase) ->
            VaultDetailViewModel(
                vaultUseCase = vaultUseCase,
                transactionsRepository = get<TransactionSearchRepository>(),
                sharedStorage = get<SharedPrefsStore>(),
                theme = get<ThemeModel>(),
            )
        }

        // Declared with factory rather than viewModel, so each injection builds a new instance
        // that is not kept in a ViewModelStore. Its VaultUseCase and return flag come from the
        // caller's parameters (VaultTransferViewModelDefinition).
        factory(definition = VaultTransferViewModelDefinition)

        // Receives the Koin container itself rather than resolved dependencies, so its own code
        // does the lookups it needs.
        viewModel {
            VaultSavingsViewModel(getKoin())
        }

        // Unlike the screens above, it resolves the vault repository directly instead of taking a
        // VaultUseCase, so it needs no injection parameters.
        viewModel {
            VaultsViewModel(
                vaultsRepository = get<VaultRepository>(),
                dispatcher = get<CoroutineDispatcher>(named(DispatcherType.IO)),
            )
        }

        viewModel {
            // Needs no parameters. Every dependency, including the IO dispatcher, is looked up in
            // the container.
            VaultTransactionDetailViewModel(
                transactionsRepository = get<TransactionSearchRepository>(),
                sharedStorage = get<SharedPrefsStore>(),
                dispatcher = get<CoroutineDispatcher>(named(DispatcherType.IO)),
            )
        }
    }
}
