/*
 * Declares the SDK's Koin modules, binding each abstraction to a provider object so that callers
 * ask for an interface or class type and Koin builds it on demand. Nothing is created when these
 * modules are declared: each definition runs only when its type is first requested, and a missing
 * binding shows up as an exception at that point. The bindings are grouped by layer: core, local
 * storage, view models, review and survey, network, repositories, use cases and analytics.
 * `single` shares one instance, `factory` builds a new one on every request, and `viewModel` ties
 * the instance to an Android ViewModel owner.
 */
package com.renmenia.greendotmobilesdk.di

import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.renmenia.authentication.data.remote.AuthRemoteApi
import com.renmenia.commonapi.domain.repository.RawJsonRepository
import com.renmenia.commonapi.interceptor.HostReplacingInterceptor
import com.renmenia.commonui.deeplink.DeepLinkRoute
import com.renmenia.commonui.utils.DownloadFileHelper
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.documentcenter.presentation.StatementDetailsViewModel
import com.renmenia.documentcenter.presentation.StatementsViewModel
import com.renmenia.featurecontrol.domain.usecase.UpdatePhoneNumberUseCase
import com.renmenia.featurecontrol.presentation.updatephone.UpdatePhoneNumberViewModel
import com.renmenia.greendotmobilesdk.data.remote.AuthHeaderInterceptor
import com.renmenia.greendotmobilesdk.features.analytics.ga.GAAPIAnalyticsReporter
import com.renmenia.greendotmobilesdk.features.analytics.ga.GAUseCase
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.GaTracker
import com.renmenia.greendotmobilesdk.features.dashboard.logic.DashboardTilesUseCase
import com.renmenia.greendotmobilesdk.features.dashboard.logic.DashboardViewModel
import com.renmenia.greendotmobilesdk.features.enrollment.logic.EnrollmentDependencies
import com.renmenia.greendotmobilesdk.features.enrollment.logic.EnrollmentPendingChecker
import com.renmenia.greendotmobilesdk.features.entry.logic.AnalyticsInitializer
import com.renmenia.greendotmobilesdk.features.entry.logic.GDSdkInitViewModel
import com.renmenia.greendotmobilesdk.features.home.presentation.logic.AccountDetailsViewModel
import com.renmenia.greendotmobilesdk.features.menu.logic.GetMenuDataUseCase
import com.renmenia.greendotmobilesdk.features.menu.logic.MenuViewModel
import com.renmenia.greendotmobilesdk.features.moveMoney.logic.MoveMoneyUseCase
import com.renmenia.greendotmobilesdk.features.moveMoney.logic.MoveMoneyViewModel
import com.renmenia.greendotmobilesdk.features.prelogin.logic.PreLoginViewModel
import com.renmenia.greendotmobilesdk.features.referafriend.ReferAFriendUseCase
import com.renmenia.greendotmobilesdk.features.referafriend.ReferAFriendViewModel
import com.renmenia.greendotmobilesdk.features.signin.logic.usecase.LogoutUseCase
import com.renmenia.greendotmobilesdk.features.sso.logic.SsoLoginUseCase
import com.renmenia.greendotmobilesdk.features.sso.logic.SsoLogoutUseCase
import com.renmenia.greendotmobilesdk.features.sso.logic.SsoTokenUseCase
import com.renmenia.greendotmobilesdk.features.sso.logic.SsoViewModel
import com.renmenia.greendotmobilesdk.publicAccess.InitDependencies
import com.renmenia.greendotmobilesdk.service.SessionTimeOutService
import com.renmenia.inappreview.AppReviewManager
import com.renmenia.network.NetworkConfiguration
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.model.ThemeModel
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

// Koin definitions for the SDK's dependencies.

val coreModule = module {
    // `single` creates the instance lazily on the first `get` and hands that same object to every
    // later request until the Koin container is stopped.
    single<Gson>(definition = GsonProvider)
    single<ThemeModel>(definition = ThemeModelProvider)
    single<DeepLinkRoute>(definition = DeepLinkHandlerFactory)
    single<LocalBroadcastManager>(definition = LocalBroadcastManagerFactory)
}

val localDataModule = module {
    // Any definition that resolves `SharedPreferences` through Koin receives this one shared
    // instance.
    single<SharedPreferences>(definition = EncryptedPreferencesFactory)
    single<SharedPrefsStore>(definition = SharedStorageDefinition)
}

/**
 * Koin builds these through the Android ViewModel machinery, so each instance lives as long as its
 * owning activity's or fragment's ViewModelStore and survives configuration changes instead of
 * being rebuilt.
 */
val presentationModule = module {
    viewModel<PreLoginViewModel>(definition = PreLoginViewModelFactory)
    viewModel<MenuViewModel>(definition = MenuViewModelDefinition)
    viewModel<StatementsViewModel>(definition = DocumentCenterViewModelDefinition)
    viewModel<StatementDetailsViewModel>(definition = DocumentViewModelDefinition)
    viewModel<DashboardViewModel>(definition = DashboardViewModelDefinition)
    viewModel<SsoViewModel>(definition = SsoViewModelFactory)
    viewModel<UpdatePhoneNumberViewModel>(definition = UpdatePhoneViewModelFactory)
    viewModel<AccountDetailsViewModel>(definition = HomeViewModelFactory)
    viewModel<MoveMoneyViewModel>(definition = MoveMoneyViewModelFactory)
    viewModel<ReferAFriendViewModel>(definition = ReferAFriendViewModelFactory)
    viewModel<GDSdkInitViewModel>(definition = EntryViewModelFactory)
}

val reviewSurveyModule = module {
    single<AppReviewManager>(definition = InAppReviewDefinition)
    single<SurveyTracker>(definition = SurveyDefinition)
    // `factory` caches nothing, so every `get` or `inject` returns a new object.
    factory<DownloadFileHelper>(definition = UiUtilsDefinition)
    // Because this is a factory, two components that each request the service hold separate
    // instances and do not share its state.
    factory<SessionTimeOutService>(definition = SessionTimeOutServiceProvider)
}

val networkModule = module {
    // These network singles are created once, so every client built from them reuses the same
    // interceptor and converter objects.
    single<AuthHeaderInterceptor>(definition = RemoteDataSourceProvider)
    single<HostReplacingInterceptor>(definition = InterceptorProvider)
    single<GsonConverterFactory>(definition = GsonConverterFactoryProvider)
    // Koin keys definitions by the erased class, which is plain `List`. The qualifier keeps this
    // binding apart from any other list definition, and callers must pass the same
    // `"defaultInterceptors"` qualifier to resolve it.
    single<List<Interceptor>>(
        qualifier = qualifier("defaultInterceptors"),
        definition = HttpInterceptorsProvider
    )
    single<AuthRemoteApi>(definition = AuthTokenServiceProvider)
    single<NetworkConfiguration>(definition = NetworkClientFactory)
}

val repositoryModule = module {
    single<RawJsonRepository>(definition = CommonApiRepositoryProvider)
    // This is a factory, so each request gets a fresh `InitDependencies` rather than a shared one.
    factory<InitDependencies>(definition = PublicAccessFactory)
}

/**
 * Every use case here is a factory, so each view model or other requester receives its own
 * instance with no state shared between them.
 */
val useCaseModule = module {
    factory<UpdatePhoneNumberUseCase>(definition = FeatureControlUseCaseDefinition)
    factory<LogoutUseCase>(definition = SignInUseCaseDefinition)
    factory<SsoLoginUseCase>(definition = SsoDefinition)
    factory<SsoTokenUseCase>(definition = SsoLogicFactory)
    factory<EnrollmentDependencies>(definition = EnrollmentLogicFactory)
    factory<AnalyticsInitializer>(definition = EntryLogicFactory)
    factory<SsoLogoutUseCase>(definition = SsoAuthLogicFactory)
    factory<EnrollmentPendingChecker>(definition = EnrollmentHelperFactory)
    factory<DashboardTilesUseCase>(definition = DashboardLogicFactory)
    factory<GetMenuDataUseCase>(definition = MenuLogicFactory)
    factory<MoveMoneyUseCase>(definition = MoveMoneyLogicFactory)
    factory<ReferAFriendUseCase>(definition = ReferAFriendDefinition)
}

/**
 * The analytics types are singles, so every screen reports through the same tracker objects.
 */
val analyticsModule = module {
    single<GAUseCase>(definition = GaAnalyticsDefinition)
    single<GAAPIAnalyticsReporter>(definition = GaAnalyticsTrackerDefinition)
    single<GaTracker>(definition = GaAnalyticsApiProvider)
}

/**
 * NONE is HttpLoggingInterceptor's quietest level. It logs nothing about the calls passed
 * through it, so no headers or bodies reach the device log.
 */
fun loggingInterceptor() = HttpLoggingInterceptor().apply {
    // Any higher level, such as `HEADERS` or `BODY`, makes the interceptor write request and
    // response headers, including authorization values, to the log.
    level = HttpLoggingInterceptor.Level.NONE
}
