/*
 * Wires the feature-control graph into Koin: use cases as factories, screen models through
 * viewModel, and the repository and both data sources as singletons. Callers ask Koin for a type,
 * and each definition pulls in its own dependencies with get(). A request for a view model can
 * therefore pull in use cases, which in turn reach the shared repository and data sources. Most
 * definitions hand off to named factory objects; two use cases are built inline here.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.datasource.FeatureListDataSource
import com.renmenia.featurecontrol.domain.datasource.FeatureMapDataSource
import com.renmenia.featurecontrol.domain.usecase.ActivateCardUseCase
import com.renmenia.featurecontrol.domain.usecase.AddressUseCaseCoordinator
import com.renmenia.featurecontrol.domain.usecase.GetCanActiveCardLast4PanUseCase
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.featurecontrol.domain.usecase.ContactVerificationUseCase
import com.renmenia.featurecontrol.domain.usecase.LowHurdleActivationUseCase
import com.renmenia.featurecontrol.domain.usecase.SendCodeUseCase
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import com.renmenia.featurecontrol.domain.usecase.UpdateAddressUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyCodeUseCase
import com.renmenia.featurecontrol.presentation.FeatureControlViewModel
import com.renmenia.featurecontrol.presentation.activatecard.ActivateCardValidators
import com.renmenia.featurecontrol.presentation.activatecard.ActivateCardViewModel
import com.renmenia.featurecontrol.presentation.updateaddress.editaddress.EditAddressViewModel
import com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress.VerifyAddressViewModel
import com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.renmenia.core.di.DispatcherType

/**
 * Definitions are resolved lazily, so their order here does not matter. Each one is the factory
 * of its type in this package (the di Factory files); the SDK's start loads this module.
 */
object FeatureControlDiModule {
    /**
     * The module value is built once, when the object is first touched, and that same instance is
     * reused wherever it is loaded.
     */
    val module = module {
        //usecase
        factory<UpdateAccountDataUseCase>(definition = MultiDependencyUseCaseFactory)
        // A factory builds a new instance on every get(), so whatever state a use case keeps lasts
        // only as long as the caller that got it.
        factory<SendCodeUseCase>(definition = UserUseCaseFactory)
        factory<VerifyCodeUseCase>(definition = CompositeUseCaseFactory)
        factory<ActivateCardUseCase>(definition = CardUseCaseFactory)
        factory<LowHurdleActivationUseCase>(definition = HistoryUseCaseFactory)
        factory<AddressUseCaseCoordinator>(definition = SubscriptionUseCaseFactory)
        factory<UpdateAddressUseCase>(definition = AddressUseCaseFactory)
        factory<GetUserProfileUseCase> {
            // Named arguments tie each get() to its parameter, so reordering the constructor's
            // parameters does not mix them up. The IO qualifier must match a dispatcher registered
            // in a loaded module, or Koin throws on the first request.
            GetUserProfileUseCase(
                accountRepository = get(),
                sharedStorage = get(),
                dispatcher = get(named(DispatcherType.IO))
            )
        }
        // This get() is positional and takes its type from the constructor's only parameter, so
        // adding a parameter also needs another get().
        factory<ContactVerificationUseCase> { ContactVerificationUseCase(get()) }
        factory<VerifyAddressUseCase>(definition = CreateCaseUseCaseFactory)
        factory<GetCanActiveCardLast4PanUseCase>(definition = DataUseCaseFactory)

        //presentation
        viewModel<VerifyAddressViewModel>(definition = VerifyAddressViewModelFactory)
        // viewModel definitions are fetched through Koin's view-model helpers, which keep one
        // instance per ViewModelStoreOwner across configuration changes.
        viewModel<EditAddressViewModel>(definition = EditAddressViewModelFactory)
        viewModel<ActivateCardViewModel>(definition = ActivateCardViewModelFactory)
        viewModel<Verify2FACodeViewModel>(definition = Verify2FaViewModelFactory)
        viewModel<ActivateCardValidators>(definition = ActivateCardStateViewModelFactory)
        viewModel<FeatureControlViewModel>(definition = PresentationViewModelFactory)

        // A single is created on first request and then shared by every consumer, so all use cases
        // see the same instance and any state it holds.
        single<FeatureControlRepository>(definition = DataRepositoryFactory)
        single<FeatureMapDataSource>(definition = DataSourceFactory)
        single<FeatureListDataSource>(definition = AssetDataSourceFactory)
    }
}
