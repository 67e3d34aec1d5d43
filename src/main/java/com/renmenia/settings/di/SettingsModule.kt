/*
 * Koin module that builds the settings screens: each viewModel entry builds its view model through
 * Koin's view model support, and each factory entry builds a new use case every time one is
 * resolved. Repositories, SharedPrefsStore, BiometricLoginManager and the IO dispatcher are not
 * defined here, so they must come from another loaded module, or resolution fails at runtime.
 */
package com.renmenia.settings.di

import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.commonapi.domain.repository.NotificationRepository
import com.renmenia.commonapi.domain.usecase.AuthUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.settings.domain.NotificationDataSources
import com.renmenia.settings.domain.NotificationSettingLoader
import com.renmenia.settings.domain.SaveNotificationSettingsUseCase
import com.renmenia.settings.domain.SpecificTermUseCase
import com.renmenia.settings.domain.TrustedDevicesUseCase
import com.renmenia.settings.presentation.notifications.dashboard.NotificationsViewModel
import com.renmenia.settings.presentation.notifications.settings.NotificationSettingsViewModel
import com.renmenia.settings.presentation.privacyManagement.PrivacyManagementViewModel
import com.renmenia.settings.presentation.security.SecuritySettingsViewModel
import com.renmenia.settings.presentation.security.updatepassword.PasswordUpdateViewModel
import com.renmenia.userauthvalidation.usecase.BiometricLoginTokenUseCase
import com.renmenia.userauthvalidation.usecase.DeleteTokenUseCase
import com.renmenia.userauthvalidation.utils.BiometricLoginManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val settingsModule = module {
    // Untyped get() calls are matched by constructor parameter type, so two parameters of the same
    // type would receive the same definition.
    viewModel { PrivacyManagementViewModel(get(), get()) }
    viewModel { NotificationsViewModel(get(), get()) }
    // The loader is a factory below, so each view model gets its own loader instance.
    viewModel { NotificationSettingsViewModel(get<NotificationSettingLoader>()) }
    viewModel {
        // androidContext() returns the Context given to Koin at startup and throws if none was
        // set.
        SecuritySettingsViewModel(
            get(),
            get<BiometricLoginTokenUseCase>(),
            get<DeleteTokenUseCase>(),
            get<SharedPrefsStore>(),
            androidContext(),
            get<BiometricLoginManager>()
        )
    }

    viewModel {
        PasswordUpdateViewModel(
            get<AuthUseCase>(),
            get<BiometricLoginTokenUseCase>(),
            get<BiometricLoginManager>(),
            androidContext(), get<SharedPrefsStore>()
        )
    }


    // The IO qualifier is required, since an unqualified lookup would need a separate unnamed
    // dispatcher definition.
    factory { TrustedDevicesUseCase(get<AuthRepository>(), get(named(DispatcherType.IO))) }
    factory { SpecificTermUseCase(get<SharedPrefsStore>(), get(), get(named(DispatcherType.IO))) }
    factory { NotificationDataSources(get<NotificationRepository>(), get(named(DispatcherType.IO))) }
    factory { NotificationSettingLoader(get<NotificationRepository>()) }
    factory { SaveNotificationSettingsUseCase(get<NotificationRepository>(), get(named(DispatcherType.IO))) }
    // As a factory, AuthUseCase is created fresh for each PasswordUpdateViewModel.
    factory {
        AuthUseCase(
            get<AuthRepository>(),
            get<SharedPrefsStore>(),
            get(named(DispatcherType.IO))
        )
    }
}
