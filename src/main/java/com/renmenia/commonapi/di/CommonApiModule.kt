package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.AccountApi
import com.renmenia.commonapi.data.remote.AchApi
import com.renmenia.commonapi.data.remote.AppConfigApi
import com.renmenia.commonapi.data.remote.AuthTokenApi
import com.renmenia.commonapi.data.remote.BillPayApi
import com.renmenia.commonapi.data.remote.CardSwapApi
import com.renmenia.commonapi.data.remote.ChatApi
import com.renmenia.commonapi.data.remote.CompanyDataApi
import com.renmenia.commonapi.data.remote.ContactVerificationApi
import com.renmenia.commonapi.data.remote.CreditScoreApi
import com.renmenia.commonapi.data.remote.DirectDepositApi
import com.renmenia.commonapi.data.remote.ECashApi
import com.renmenia.commonapi.data.remote.ExchangeRemoteSource
import com.renmenia.commonapi.data.remote.ExternalCardsApi
import com.renmenia.commonapi.data.remote.FeatureApi
import com.renmenia.commonapi.data.remote.FinancialHealthApi
import com.renmenia.commonapi.data.remote.LoanRemoteSource
import com.renmenia.commonapi.data.remote.NotificationApi
import com.renmenia.commonapi.data.remote.OverdraftApi
import com.renmenia.commonapi.data.remote.PaymentInstrumentApi
import com.renmenia.commonapi.data.remote.ProductFeatureLimitApi
import com.renmenia.commonapi.data.remote.ProfileRemoteSource
import com.renmenia.commonapi.data.remote.RewardsApi
import com.renmenia.commonapi.data.remote.SecuredCreditCardApi
import com.renmenia.commonapi.data.remote.TransactionApi
import com.renmenia.commonapi.data.remote.TransferApi
import com.renmenia.commonapi.data.remote.UserApi
import com.renmenia.commonapi.data.remote.VaultApi
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.AccountRepository2
import com.renmenia.commonapi.domain.repository.AccountRepository3
import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.commonapi.domain.repository.CardSwapRepository
import com.renmenia.commonapi.domain.repository.CommunicationRepository
import com.renmenia.commonapi.domain.repository.ConfigurationRepository
import com.renmenia.commonapi.domain.repository.ContactRepository
import com.renmenia.commonapi.domain.repository.CreditScoreRepository
import com.renmenia.commonapi.domain.repository.DirectDepositRepository
import com.renmenia.commonapi.domain.repository.EcashRepository
import com.renmenia.commonapi.domain.repository.ExternalCardsRepository
import com.renmenia.commonapi.domain.repository.FaqRepository
import com.renmenia.commonapi.domain.repository.FaqRepository2
import com.renmenia.commonapi.domain.repository.FeatureControlRepository
import com.renmenia.commonapi.domain.repository.FinancialHealthRepository
import com.renmenia.commonapi.domain.repository.LocationRepository
import com.renmenia.commonapi.domain.repository.NotificationRepository
import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.commonapi.domain.repository.ProductFeatureLimitRepository
import com.renmenia.commonapi.domain.repository.RewardsRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.repository.SessionRepository
import com.renmenia.commonapi.domain.repository.TransferRepository
import com.renmenia.commonapi.domain.repository.VaultRepository
import com.renmenia.commonapi.domain.repository.VerificationRepository
import com.renmenia.commonapi.domain.usecase.ChangeLockStatusUseCase
import com.renmenia.commonapi.domain.usecase.CancelSCCPaymentUseCase
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.commonapi.domain.usecase.CustomerNotificationUseCase
import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetAccountUseCase
import com.renmenia.commonapi.domain.usecase.GetAvailableBalanceUseCase
import com.renmenia.commonapi.domain.usecase.GetBalanceUseCase
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetTermsUseCase
import com.renmenia.commonapi.domain.usecase.OverdraftEligibilityUseCase
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.commonapi.domain.usecase.TransactionsUseCase
import com.renmenia.commonapi.domain.usecase.UpdateTermAcceptanceUseCase
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin builds each single lazily on its first request and reuses it afterwards, so the Retrofit
 * client and every API below are created only when a consumer first asks for them. Each get()
 * resolves by the parameter type of the provider it feeds, at creation time, so the order of the
 * definitions in this block does not matter. A type with no definition in any loaded module fails
 * only when it is first resolved, not when the module loads.
 */
val commonModule = module {
    // Network client
    single<Retrofit> { NetworkClientProvider.providePredefinedRetrofit() }

    // Remote APIs
    single<AccountApi> { AccountApiDefinition.provideAccountApi(get()) }

    // Every API single receives the same Retrofit instance. Any change to how that client is built
    // affects all of these APIs at once.
    single<AuthTokenApi> { AuthApiDefinition.provideAuthApi(get()) }

    single<FeatureApi> { TransactionManagementApiProvider.provideFeatureApi(get()) }

    single<PaymentInstrumentApi> { PaymentInstrumentApiProvider.providePaymentInstrumentApi(get()) }

    single<ContactVerificationApi> { NotificationApiDefinition.provideContactVerificationApi(get()) }

    single<UserApi> { UtilityManagementApiProvider.provideUserApi(get()) }

    // Consumers obtain this single by asking for LoanRemoteSource, the type in angle brackets. The
    // provider function's name plays no part in lookup.
    single<LoanRemoteSource> { LocationApiProvider.provideLocationRemoteSource(get()) }

    single<ExchangeRemoteSource> { FaqApiProvider.provideFaqRemoteSource(get()) }

    single<CompanyDataApi> { CompanyDataApiProvider.provideCompanyDataApi(get()) }

    single<SecuredCreditCardApi> { SccApiProvider.provideSecuredCreditCardApi(get()) }

    single<NotificationApi> { NotificationApiProvider.provideNotificationApi(get()) }

    single<CreditScoreApi> { CreditScoreApiProvider.provideCreditScoreApi(get()) }

    single<ProfileRemoteSource> { EnrollmentApiDefinition.provideProfileRemoteSource(get()) }

    single<ECashApi> { ECashApiDefinition.provideECashApi(get()) }

    single<ProductFeatureLimitApi> { FeatureLimitApiDefinition.provideProductFeatureLimitApi(get()) }

    single<OverdraftApi> { OverdraftApiProvider.provideOverdraftApi(get()) }

    single<TransactionApi> { TransactionsApiProvider.provideTransactionApi(get()) }

    single<AchApi> { AchApiProvider.provideAchApi(get()) }

    single<ExternalCardsApi> { ExternalCardsApiProvider.provideExternalCardsApi(get()) }

    single<VaultApi> { VaultsApiDefinition.provideVaultApi(get()) }

    single<TransferApi> { TransfersApiDefinition.provideTransferApi(get()) }

    single<ChatApi> { CommunicationApiDefinition.provideCommunicationApi(get()) }

    single<RewardsApi> { RewardsApiFactory.provideRewardsApi(get()) }

    single<DirectDepositApi> { DirectDepositApiProvider.provideDirectDepositApi(get()) }

    single<BillPayApi> { BillPayApiProvider.provideBillPayApi(get()) }

    single<AppConfigApi> { ConfigurationApiProvider.provideAppConfigApi(get()) }

    single<FinancialHealthApi> { FinancialHealthApiProvider.provideFinancialHealthApi(get()) }

    single<CardSwapApi> { CardSwapApiProvider.provideCardSwapApi(get()) }

    // Repositories
    single<AccountRepository> { AccountRepositoryDefinition.provideAccountRepository(get()) }
    // Repositories are singles, so one instance is shared by every use case and screen resolved
    // from this container. Any state a repository keeps is therefore shared app-wide.
    single<AuthRepository> { AuthRepositoryDefinition.provideAuthRepository(get()) }
    single<FeatureControlRepository> { FeatureControlRepositoryDefinition.provideFeatureControlRepository(get()) }
    single<PaymentInstrumentRepository> { PaymentInstrumentRepositoryModule.providePaymentInstrumentRepository(get()) }
    single<ContactRepository> { ContactRepositoryModule.provideContactRepository(get()) }
    single<SessionRepository> { SessionRepositoryModule.provideSessionRepository(get()) }
    // Each get() is typed by its position in the provider's parameter list. If two parameters
    // share a type, both receive the same single.
    single<FaqRepository2> { FaqRepositoryProvider.provideFaqRepository2(get(), get()) }
    single<FaqRepository> { FaqDataRepositoryProvider.provideFaqRepository(get(), get()) }
    single<LocationRepository> { RemoteRepositoryDefinition.provideLocationRepository(get(), get()) }
    single<SecuredCreditCardRepository> { CommonRepositoryDefinition.provideSecuredCreditCardRepository(get(), get()) }
    single<NotificationRepository> { RemoteRepositoryFactory.provideNotificationRepository(get()) }
    single<VerificationRepository> { VerificationRepositoryModule.provideVerificationRepository(get()) }
    // Reordering the provider's parameters needs no change here, because each get() infers its
    // type from the position it fills. Adding a parameter does require another get() here.
    single<EcashRepository> { ECashRepositoryModule.provideEcashRepository(get(), get(), get(), get()) }
    single<ProductFeatureLimitRepository> { RemoteDataRepositoryProvider.provideProductFeatureLimitRepository(get(), get()) }
    // All six dependencies must be defined in a loaded module. If these definitions depend on one
    // another in a cycle, resolution fails on first use instead of producing an instance.
    single<AccountRepository3> { SupplementaryRepositoryProvider.provideAccountRepository3(get(), get(), get(), get(), get(), get()) }
    single<AccountRepository2> { SecondaryDataRepositoryProvider.provideAccountRepository2(get(), get(), get(), get(), get(), get()) }
    single<AchRepository> { AchRepositoryDefinition.provideAchRepository(get()) }
    single<ExternalCardsRepository> { ExternalCardsRepositoryDefinition.provideExternalCardsRepository(get(), get()) }
    single<TransferRepository> { TransferRepositoryDefinition.provideTransferRepository(get(), get(), get(), get()) }
    single<VaultRepository> { DataRepositoryFactory.provideVaultRepository(get(), get(), get(), get(), get()) }
    single<CommunicationRepository> { PaymentRepositoryProvider.provideCommunicationRepository(get()) }
    single<RewardsRepository> { RepositoryWithDispatcherProvider.provideRewardsRepository(get(), get(), get()) }
    single<DirectDepositRepository> { PrimaryDataRepositoryProvider.provideDirectDepositRepository(get(), get()) }
    single<CreditScoreRepository> { CreditScoreRepositoryProvider.provideCreditScoreRepository(get()) }
    single<BillPayRepository> { BillPayRepositoryDefinition.provideBillPayRepository(get()) }
    // Five dependencies are resolved when this repository is first requested. A failure in any of
    // them means this single is not created.
    single<ConfigurationRepository> { ConfigurationRepositoryDefinition.provideConfigurationRepository(get(), get(), get(), get(), get()) }
    single<FinancialHealthRepository> { FinancialHealthRepositoryDefinition.provideFinancialHealthRepository(get(), get()) }
    single<CardSwapRepository> { CardSwapRepositoryModule.provideCardSwapRepository(get()) }

    // Use Cases
    factory<UpdateTermAcceptanceUseCase> { LocalUseCaseFactory.provideUpdateTermAcceptanceUseCase(get()) }
    factory<GetAccountDetailsUseCase> { RepositoryUseCaseFactory.provideGetAccountDetailsUseCase(get()) }
    factory<GetSCCAccountDetailsUseCase> { ConfigurationUseCaseFactory.provideGetSccAccountDetailsUseCase(get()) }
    factory<GetPrimaryCardUseCase> { PrimaryCardUseCaseFactory.provideGetPrimaryCardUseCase(get()) }
    factory<ChangeLockStatusUseCase> { LockStatusUseCaseFactory.provideChangeLockStatusUseCase(get(), get()) }
    // A new GetAccountUseCase is built on each request, but its five resolved dependencies are
    // resolved again on every build. Singles among them are reused, while any factory-bound
    // dependency is recreated each time.
    factory<GetAccountUseCase> { AccountUseCaseFactory.provideGetAccountUseCase(get(), get(), get(), get(), get()) }
    factory<GetAvailableBalanceUseCase> { TransferUseCaseFactory.provideGetAvailableBalanceUseCase(get()) }
    factory<GetBalanceUseCase> { TransactionUseCaseFactory.provideGetBalanceUseCase(get()) }
    factory<GetTermsUseCase> { ApiUseCaseFactory.provideGetTermsUseCase(get()) }
    factory<CustomerNotificationUseCase> { DispatcherUseCaseFactory.provideCustomerNotificationUseCase(get(), get()) }
    factory<TransactionsUseCase> { LocalDataUseCaseFactory.provideTransactionUseCase(get()) }
    factory<CancelSCCPaymentUseCase> { ConfigurationLogicFactory.provideCancelSccPaymentUseCase(get()) }
    factory<SdkConfigurationUseCase> { SdkConfigurationUseCaseFactory.provideSdkConfigurationUseCase(get()) }
    factory<ContactUsUseCase> { DomainUseCaseFactory.provideContactUsUseCase(get()) }
    factory<OverdraftEligibilityUseCase> { WalletUseCaseFactory.provideOverdraftEligibilityUseCase(get()) }
}
