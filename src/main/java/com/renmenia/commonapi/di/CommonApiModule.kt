/*
 * Registers the commonapi networking and domain layers with Koin in four tiers: one Retrofit
 * client, the remote API interfaces, the repository interfaces and the use cases. Remote APIs and
 * repositories are declared with single, so each is built once and then shared, while use cases
 * are declared with factory and rebuilt on every lookup. Every binding takes a named definition
 * value rather than an inline lambda, so the constructor wiring lives inside those definitions.
 * Koin resolves dependencies by type at lookup time, so the order of the lines here does not fix
 * the order of creation. Two repository bindings also expose one instance under extra interface
 * types through bind and binds.
 */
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
import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.commonapi.domain.repository.OverdraftAccountRepository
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
import com.renmenia.commonapi.domain.repository.HelpRepository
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
import com.renmenia.commonapi.domain.repository.TransactionsRepository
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
import com.renmenia.commonapi.domain.repository.OverdraftRepository
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Holding the module in a property of a singleton object means every reference to
 * CommonApiModule.commonModule reaches the same Module instance, and its definitions are declared
 * once per process.
 */
object CommonApiModule {
    /**
     * Koin uses none of these bindings until this module is loaded into a Koin application, for
     * example by listing it in the modules passed to startKoin, and looking up any type below
     * before then throws.
     */
    val commonModule = module {
    // Network client
    single<Retrofit>(definition = NetworkClientProvider)

    // Remote APIs
    single<AccountApi>(definition = AccountApiDefinition)

    // Each single here is lazy: its definition runs on the first lookup of the bound type, and
    // that one instance is returned to every later lookup for the life of the Koin container.
    single<AuthTokenApi>(definition = AuthApiDefinition)

    // The type argument, not the definition's name, is the key that callers resolve with get or
    // inject. The definition must return that type or a subtype, and the compiler checks this.
    single<FeatureApi>(definition = TransactionManagementApiProvider)

    single<PaymentInstrumentApi>(definition = PaymentInstrumentApiProvider)

    single<ContactVerificationApi>(definition = NotificationApiDefinition)

    single<UserApi>(definition = UtilityManagementApiProvider)

    single<LoanRemoteSource>(definition = LocationApiProvider)

    single<ExchangeRemoteSource>(definition = FaqApiProvider)

    single<CompanyDataApi>(definition = CompanyDataApiProvider)

    single<SecuredCreditCardApi>(definition = SccApiProvider)

    single<NotificationApi>(definition = NotificationApiProvider)

    single<CreditScoreApi>(definition = CreditScoreApiProvider)

    single<ProfileRemoteSource>(definition = EnrollmentApiDefinition)

    single<ECashApi>(definition = ECashApiDefinition)

    single<ProductFeatureLimitApi>(definition = FeatureLimitApiDefinition)

    single<OverdraftApi>(definition = OverdraftApiProvider)

    single<TransactionApi>(definition = TransactionsApiProvider)

    single<AchApi>(definition = AchApiProvider)

    single<ExternalCardsApi>(definition = ExternalCardsApiProvider)

    single<VaultApi>(definition = VaultsApiDefinition)

    single<TransferApi>(definition = TransfersApiDefinition)

    single<ChatApi>(definition = CommunicationApiDefinition)

    single<RewardsApi>(definition = RewardsApiFactory)

    single<DirectDepositApi>(definition = DirectDepositApiProvider)

    single<BillPayApi>(definition = BillPayApiProvider)

    single<AppConfigApi>(definition = ConfigurationApiProvider)

    single<FinancialHealthApi>(definition = FinancialHealthApiProvider)

    single<CardSwapApi>(definition = CardSwapApiProvider)

    // Repositories
    single<AccountRepository>(definition = AccountRepositoryDefinition)
    // A repository singleton is shared by every use case and caller that asks for its type, so any
    // state it caches is seen by all of them.
    single<AuthRepository>(definition = AuthRepositoryDefinition)
    single<FeatureControlRepository>(definition = FeatureControlRepositoryDefinition)
    single<PaymentInstrumentRepository>(definition = PaymentInstrumentRepositoryModule)
    single<ContactRepository>(definition = ContactVerificationRepositoryModule)
    single<SessionRepository>(definition = UserManagementRepositoryModule)
    single<HelpRepository>(definition = FaqRepositoryProvider)
    single<FaqRepository>(definition = ContactUsRepositoryProvider)
    single<LocationRepository>(definition = RemoteRepositoryDefinition)
    single<SecuredCreditCardRepository>(definition = CommonRepositoryDefinition)
    single<NotificationRepository>(definition = RemoteRepositoryFactory)
    single<VerificationRepository>(definition = EnrollmentRepositoryModule)
    single<EcashRepository>(definition = ECashRepositoryModule)
    single<ProductFeatureLimitRepository>(definition = RemoteDataRepositoryProvider)
    // OverdraftRepository is the primary type, and bind adds OverdraftAccountRepository as a
    // secondary type of the same definition. Both get<OverdraftRepository>() and
    // get<OverdraftAccountRepository>() therefore return one shared instance, and that instance
    // must implement both interfaces because the secondary lookup casts it.
    single<OverdraftRepository>(definition = SupplementaryRepositoryProvider) bind OverdraftAccountRepository::class
    // With no type argument, the primary type is whatever type SecondaryDataRepositoryProvider is
    // declared to return. binds adds TransactionSearchRepository and TransactionsRepository as
    // secondary types, so a search lookup and a transactions lookup receive the same object and
    // see each other's state.
    single(definition = SecondaryDataRepositoryProvider) binds arrayOf(TransactionSearchRepository::class, TransactionsRepository::class)
    single<AchRepository>(definition = AchRepositoryDefinition)
    single<ExternalCardsRepository>(definition = ExternalCardsRepositoryDefinition)
    single<TransferRepository>(definition = TransferRepositoryDefinition)
    single<VaultRepository>(definition = DataRepositoryFactory)
    single<CommunicationRepository>(definition = PaymentRepositoryProvider)
    single<RewardsRepository>(definition = RepositoryWithDispatcherProvider)
    single<DirectDepositRepository>(definition = PrimaryDataRepositoryProvider)
    single<CreditScoreRepository>(definition = CreditScoreRepositoryProvider)
    single<BillPayRepository>(definition = BillPayRepositoryDefinition)
    single<ConfigurationRepository>(definition = SdkConfigurationRepositoryDefinition)
    single<FinancialHealthRepository>(definition = FinancialHealthRepositoryDefinition)
    single<CardSwapRepository>(definition = CardSwapRepositoryModule)

    // Use Cases
    factory<UpdateTermAcceptanceUseCase>(definition = LocalUseCaseFactory)
    // factory builds a new use case on every lookup, so two screens resolving
    // GetAccountDetailsUseCase get separate objects, and only the singletons those objects resolve
    // are shared between them.
    factory<GetAccountDetailsUseCase>(definition = RepositoryUseCaseFactory)
    factory<GetSCCAccountDetailsUseCase>(definition = ConfigurationUseCaseFactory)
    factory<GetPrimaryCardUseCase>(definition = GetPrimaryCardUseCaseDefinition)
    factory<ChangeLockStatusUseCase>(definition = ChangeLockStatusUseCaseDefinition)
    factory<GetAccountUseCase>(definition = GetAccountUseCaseDefinition)
    // Use case instances are not cached, so any field a use case sets lives only as long as the
    // caller that injected it keeps the reference.
    factory<GetAvailableBalanceUseCase>(definition = TransferUseCaseFactory)
    factory<GetBalanceUseCase>(definition = TransactionUseCaseFactory)
    factory<GetTermsUseCase>(definition = ApiUseCaseFactory)
    factory<CustomerNotificationUseCase>(definition = DispatcherUseCaseFactory)
    factory<TransactionsUseCase>(definition = LocalDataUseCaseFactory)
    factory<CancelSCCPaymentUseCase>(definition = ConfigurationLogicFactory)
    factory<SdkConfigurationUseCase>(definition = SdkConfigurationUseCaseDefinition)
    factory<ContactUsUseCase>(definition = DomainUseCaseFactory)
    // A singleton that resolves one of these factories keeps the instance it received for its own
    // lifetime, and only later lookups produce new instances.
    factory<OverdraftEligibilityUseCase>(definition = WalletUseCaseFactory)
}
}
