package com.renmenia.featurecontrol.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.datasource.FeatureListDataSource
import com.renmenia.featurecontrol.domain.datasource.FeatureMapDataSource
import com.renmenia.featurecontrol.domain.usecase.ActivateCardUseCase
import com.renmenia.featurecontrol.domain.usecase.AddressUseCaseCoordinator
import com.renmenia.featurecontrol.domain.usecase.ContactVerificationUseCase
import com.renmenia.featurecontrol.domain.usecase.GetCanActiveCardLast4PanUseCase
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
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
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Definitions are resolved lazily, so their order here does not matter.
 */
val featureControlModule = module {
    //usecase
    factory { UpdateAccountDataUseCase(get()) }
    factory { SendCodeUseCase(get()) }
    factory { VerifyCodeUseCase(get(), get(), get()) }
    factory { ActivateCardUseCase(get(), get(), get(), get(), get(), get()) }
    factory { LowHurdleActivationUseCase(get(), get(), get(), get(), get()) }
    factory { AddressUseCaseCoordinator(get(), get(), get()) }
    // The second argument comes from call-site parameters, so resolving this without
    // parametersOf(...) fails at runtime.
    factory { params -> UpdateAddressUseCase(get(), params.component1(), get(), get(), get()) }
    factory {
        GetUserProfileUseCase(
            accountRepository = get(),
            sharedPrefsStore = get(),
            ioDispatcher = get(named(DispatcherType.IO))
        )
    }
    factory { ContactVerificationUseCase(get()) }
    factory { VerifyAddressUseCase(get(), get()) }
    factory { GetCanActiveCardLast4PanUseCase(get(), get()) }

    //presentation
    viewModel { params -> EditAddressViewModel(params.component1(), get(), get(), get(), get()) }
    viewModel { VerifyAddressViewModel(get()) }
    viewModel { params -> ActivateCardViewModel(params.component1(), get(), get()) }
    // Needs three call-site parameters, passed in this order; they fill the third to fifth
    // constructor arguments.
    viewModel { params ->
        Verify2FACodeViewModel(get(), get(), params.component1(), params.component2(), params.component3())
    }
    // androidContext() only works if Koin was started with an Android context.
    factory { ActivateCardValidators(androidContext(), get()) }
    viewModel { FeatureControlViewModel(androidContext(), get(), get(), get()) }

    // Single instances, so every use case and view model shares one repository and data source
    // state for as long as the module is loaded.
    single { FeatureControlRepository(get(), get()) }
    single { FeatureMapDataSource(get(), get()) }
    single { FeatureListDataSource(androidContext(), get()) }
}
