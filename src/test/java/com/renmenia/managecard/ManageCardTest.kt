/*
 * Exercises the manage-card view models and use cases directly, with no screens, resolving them
 * from the SDK's Koin modules. Each test gets new AllEndpoints data and its own backend. setUp
 * starts the backend, points ApiSettings at it, starts Koin with the SDK's modules plus a host
 * module, then logs in through BasicLogInUseCase, so later calls carry the stored token. LiveData
 * results are awaited with settled, suspend use cases are called inside runBlocking, and results
 * are checked against the customer data in endpoints.app. tearDown stops Koin and the backend.
 */
package com.renmenia.managecard

import android.os.Looper
import androidx.lifecycle.LiveData
import backend.AllEndpoints
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.featurecontrol.domain.model.ActivateCardModel
import com.renmenia.featurecontrol.domain.usecase.ActivateCardContinuation
import backend.BackendServer
import com.google.gson.Gson
import com.renmenia.analytics.di.AnalyticsModule
import com.renmenia.basiclogin.di.basicLoginModule
import com.renmenia.basiclogin.domain.usecase.BasicLogInUseCase
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonapi.Environment
import com.renmenia.commonapi.di.CommonApiModule
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest
import com.renmenia.core.data.AccountType
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.CoreModule
import com.renmenia.core.di.CoroutineModule
import com.renmenia.core.di.KoinHolder
import com.renmenia.core.presentation.UiState
import com.renmenia.core.recaptcha.RecaptchaEventType
import com.renmenia.featurecontrol.di.FeatureControlDiModule
import com.renmenia.managecard.di.ManageCardModule
import com.renmenia.managecard.domain.model.SelectCardModel
import com.renmenia.commonapi.domain.model.paymentinstrument.CardDeliveryStatus
import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.managecard.domain.usecase.ReplaceCardDependencies
import com.renmenia.managecard.domain.usecase.replaceCardEligibilitySuspend
import com.renmenia.managecard.presentation.cardreplacement.CardReplacementViewModel
import com.renmenia.managecard.presentation.changepin.ChangePinViewModel
import com.renmenia.managecard.presentation.dashboard.ManageCardDashboardViewModel
import com.renmenia.managecard.presentation.trackcard.TrackCardViewModel
import com.renmenia.managecard.domain.usecase.GetAllAccountsUseCase
import com.renmenia.managecard.domain.usecase.invoke
import com.renmenia.managecard.presentation.selectcard.SelectCardViewModel
import com.renmenia.network.NetworkConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The manage-card part's jobs as the SDK resolves them from its Koin modules, logged in through the
 * SDK's log-in use case against the backend stand-in: the cards to choose from, and a new ATM PIN
 * accepted or refused by the server.
 */
@RunWith(RobolectricTestRunner::class)
class ManageCardTest {

    /**
     * Made anew for each test, since JUnit creates a fresh instance per test, so state changed by
     * one test never reaches the next.
     */
    private val endpoints = AllEndpoints()
    private val app = endpoints.app
    private val cards = endpoints.manageCard
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        // The customer has activated the card mailed with the account.
        app.customer.account().cards[0].status = "activated"
        backend = BackendServer.start(endpoints)
        ApiSettings.baseUrl = backend.baseUrl()
        val context = RuntimeEnvironment.getApplication()
        // Its own preferences file; the interceptor below reads the access token from the same
        // store.
        val storage = SharedPrefsStore(context.getSharedPreferences("managecard_test", 0), Gson())
        val host = module {
            single { storage }
            single { Gson() }
            single {
                NetworkConfiguration(
                    baseUrl = Environment.PRODUCTION.url,
                    converters = listOf(GsonConverterFactory.create()),
                    interceptors = listOf(okhttp3.Interceptor { chain ->
                        val token = storage.read(String::class, "access_token", "") as? String ?: ""
                        // A request that already carries an Authorization header passes unchanged;
                        // any other gets "Bearer" and the stored access_token, which is empty
                        // until something stores one.
                        val request = chain.request()
                        chain.proceed(
                            if (request.header("Authorization") != null) request
                            else request.newBuilder().header("Authorization", "Bearer $token").build()
                        )
                    })
                )
            }
        }
        // Kept in KoinHolder as well as GlobalContext, so code reading the holder sees the same
        // container the test resolves from.
        KoinHolder.koin = startKoin {
            androidContext(context)
            modules(
                CoroutineModule.module, CommonApiModule.commonModule, FeatureControlDiModule.module,
                basicLoginModule, ManageCardModule.manageCardModule, CoreModule.module, AnalyticsModule.module, host
            )
        }.koin
        // Blocks until the log-in finishes, so every test starts logged in.
        runBlocking {
            GlobalContext.get().get<BasicLogInUseCase>()
                .invoke(RecaptchaEventType.LOGIN, "1", LoginTokenRequest(username = app.customer.userName, password = app.customer.password))
        }
    }

    @After
    fun tearDown() {
        // Koin is stopped so the next setUp's startKoin does not find a context already started.
        stopKoin()
        KoinHolder.koin = null
        backend.stop()
    }

    /** Runs the main looper until the live data holds a success or an error. */
    private fun <T> LiveData<UiState<T>>.settled(): UiState<T> {
        // Polls for up to ten seconds: each round runs the main looper, returns on a success or
        // error, and sleeps 20 ms so background work can post; loading states keep it waiting, and
        // a timeout fails with the last value.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = value
            if (state is UiState.Success<*> || state is UiState.Error) return state
            Thread.sleep(20)
        }
        throw AssertionError("no answer: $value")
    }

    @Test
    fun theAccountsCardIsListedToChooseFrom() {
        val viewModel = GlobalContext.get().get<SelectCardViewModel>()
        viewModel.loadManageCards(false)

        // The success data is a pair of lists, debit cards first and secured cards second.
        val (debit, secured) = (viewModel.state.settled() as UiState.SuccessState).data
        val card: SelectCardModel = debit!!.single()
        assertEquals(app.customer.accountIdentifier, card.accountIdentifier)
        assertEquals(app.customer.last4, card.last4Pan)
        assertEquals(AccountType.DEBIT, card.cardType)
        assertEquals("pi-0001", card.primaryCard.cardIdentifier)
        assertFalse(card.primaryCard.isPinSet)
        // Loaded with false, the list has no secured cards.
        assertNull(secured)
        // The use case keeps the accounts it last returned.
        assertEquals(listOf(card), viewModel.getAllAccountsUseCase.accounts)
    }

    @Test
    fun aNewPinIsTakenByTheServerAndALockedCardIsRefused() {
        val account = app.customer.accountIdentifier
        val first = GlobalContext.get().get<ChangePinViewModel>()
        first.changePin(account, "pi-0001", "2580")
        first.state.settled() as UiState.SuccessState
        assertEquals("2580", app.customer.account().cards[0].pin)

        // With the card locked, the server refuses the second PIN with code 400202 and the stored
        // PIN stays the first one.
        app.customer.account().cards[0].locked = true
        val second = GlobalContext.get().get<ChangePinViewModel>()
        second.changePin(account, "pi-0001", "1470")
        val refused = second.state.settled() as UiState.ErrorState
        assertEquals("400202", refused.getErrorCodeText())
        assertEquals("2580", app.customer.account().cards[0].pin)
    }

    @Test
    fun aLostCardIsReplacedOnceAndTheNewCardIsTrackedAndActivated(): Unit = runBlocking {
        val account = app.customer.accountIdentifier
        val replacement = GlobalContext.get().get<CardReplacementViewModel>()
        val eligibility = replacement.getReplaceCardEligibilityUseCase
        // Eligibility is asked before and after the replacement, so the second answer shows a card
        // is replaced only once.
        assertTrue((replaceCardEligibilitySuspend(eligibility, CardLossType.LOST) as ApiResult.Success).value.replacementOption!!.isEligible)

        assertTrue(GlobalContext.get().get<ReplaceCardDependencies>()(account, CardLossType.LOST) is ApiResult.Success)
        assertEquals(listOf("blocked", "inactive"), app.customer.account().cards.map { it.status })
        assertFalse((replaceCardEligibilitySuspend(eligibility, CardLossType.LOST) as ApiResult.Success).value.replacementOption!!.isEligible)

        val tracking = GlobalContext.get().get<TrackCardViewModel>()
        tracking.fetchTrackCardResponse(account)
        // Tracking follows the new, second card, which is still printing.
        val status = (tracking.trackCardResult.settled() as UiState.SuccessState).data.trackingStatus!!
        assertEquals(app.customer.account().cards[1].last4, status.last4pan)
        assertEquals(CardDeliveryStatus.PRINTING, status.deliveryStatus!!.desc)
        assertTrue(tracking.isLostOrDamaged())

        // The new card, come in the mail, is activated with its own details (the card the list shows).
        val mailed = app.customer.account().cards[1]
        val details = ActivateCardModel(mailed.expiry(), mailed.cvv, "6789", "1470", mailed.last4, PaymentMethodType.DDA)
        // Activating the mailed card with its own details turns it from inactive to activated,
        // while the lost card stays blocked.
        assertTrue(ActivateCardContinuation(account, GlobalContext.get().get(), details)() is ApiResult.Success)
        assertEquals(listOf("blocked", "activated"), app.customer.account().cards.map { it.status })
    }

    @Test
    fun theDashboardsCardShowsTheLockTheServerKeeps(): Unit = runBlocking {
        // The dashboard's card is the single debit card from the list loaded with false.
        val selected = (GlobalContext.get().get<GetAllAccountsUseCase>()(false) as ApiResult.Success).value.first!!.single()
        val dashboard = GlobalContext.get().get<ManageCardDashboardViewModel>()
        dashboard.selectedCard = selected
        // The lock is changed through the use case directly, then the card is loaded again from
        // the server.
        assertTrue(dashboard.changeLockStatusUseCase(selected.primaryCard.cardIdentifier, true, selected.accountIdentifier) is ApiResult.Success)

        dashboard.refreshPrimaryCardInfo()
        val refreshed = (dashboard.selectCardResultLive.settled() as UiState.SuccessState).data
        assertTrue(refreshed.primaryCard.isCardLocked)
        assertEquals(selected.accountIdentifier, refreshed.accountIdentifier)
        // The model read before the lock is left as it was; only the reloaded one shows the lock.
        assertFalse(selected.primaryCard.isCardLocked)
    }

    @Test
    fun theSecuredCardShowsItsOwnLock(): Unit = runBlocking {
        // The secured account's card is locked in the backend's data only, then read through the
        // list loaded with true, whose second part holds the secured cards.
        app.customer.account("scc-0001")!!.cards[0].locked = true
        val secured = (GlobalContext.get().get<GetAllAccountsUseCase>()(true) as ApiResult.Success).value.second!!.single()
        assertTrue(secured.primaryCard.isCardLocked)
    }
}
