/*
 * Runs the log-in and log-out use cases end to end against a BackendServer, through the real
 * repositories, a Retrofit client that adds the stored bearer token and a SharedPreferences store.
 * setUp builds one feature control and shares it between the account update that log-in runs and
 * the log-out use case. Querying that one instance therefore shows what log-in loaded and what
 * log-out cleared. Tests check the stored tokens, the account identifier, the feature controls and
 * the account cache after each step. tearDown only stops the server, so tests that read
 * AccountRepository.AccountCache set it up themselves.
 */
package com.renmenia.basiclogin

import android.content.Context
import org.robolectric.RuntimeEnvironment
import backend.AllEndpoints
import backend.BackendServer
import com.google.gson.Gson
import com.renmenia.analytics.AnalyticsManagerImpl
import com.renmenia.basiclogin.domain.models.UserAuthState
import com.renmenia.basiclogin.domain.usecase.BasicLogInUseCase
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonapi.Environment
import com.renmenia.commonapi.data.remote.AccountApi
import com.renmenia.commonapi.data.remote.AuthTokenApi
import com.renmenia.commonapi.data.remote.FeatureApi
import com.renmenia.commonapi.data.repository.AccountRepositoryImpl
import com.renmenia.commonapi.data.repository.AuthRepositoryImpl
import com.renmenia.commonapi.data.repository.FeatureControlRepoImpl
import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.floweventbus.FlowEventBusConfig
import com.renmenia.greendotmobilesdk.features.signin.logic.usecase.LogoutUseCase
import com.renmenia.survey.SurveyTracker
import com.renmenia.commonapi.domain.usecase.GetAccountUseCase
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.recaptcha.RecaptchaEventType
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.data.FeatureEligibilityControlImpl
import com.renmenia.featurecontrol.data.FeatureMapDataSource
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import com.renmenia.network.NetworkConfiguration
import com.renmenia.network.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's log-in use case and its feature control against the backend stand-in on 127.0.0.1,
 * through the SDK's repositories and Retrofit client.
 */
@RunWith(RobolectricTestRunner::class)
class SdkLoginTest {

    /**
     * JUnit creates a new test instance for each test, so changes to the customer, such as
     * twoFactor, do not carry into the next test.
     */
    private val endpoints = AllEndpoints()
    private val app = endpoints.app
    private val featureState = endpoints.featureControl
    private lateinit var backend: BackendServer
    private lateinit var storage: SharedPrefsStore
    private lateinit var featureControl: FeatureEligibilityControlImpl
    private lateinit var login: BasicLogInUseCase
    private lateinit var logout: LogoutUseCase

    @Before
    fun setUp() {
        backend = BackendServer.start(endpoints)
        ApiSettings.baseUrl = backend.baseUrl()
        val context: Context = RuntimeEnvironment.getApplication()
        // Its own preferences file, kept apart from the other test classes' stores.
        storage = SharedPrefsStore(context.getSharedPreferences("sdk_login_test", Context.MODE_PRIVATE), Gson())
        val retrofit = RetrofitFactory.createRetrofit(
            NetworkConfiguration(
                baseUrl = Environment.PRODUCTION.url,
                converters = listOf(GsonConverterFactory.create()),
                // The session's bearer token, as the SDK's client sends it once logged in.
                interceptors = listOf(okhttp3.Interceptor { chain ->
                    val token = storage.read(String::class, "access_token", "") as? String ?: ""
                    val request = chain.request()
                    chain.proceed(
                        if (request.header("Authorization") != null) request
                        else request.newBuilder().header("Authorization", "Bearer $token").build()
                    )
                })
            )
        )
        val accounts = AccountRepositoryImpl(retrofit.create(AccountApi::class.java))
        // No local control items: every decision comes from the server's switches and the
        // account's eligibility.
        featureControl = FeatureEligibilityControlImpl(
            FeatureControlRepoImpl(retrofit.create(FeatureApi::class.java)),
            { emptyList() },
            accounts,
            FeatureMapDataSource(),
            storage
        )
        // Log-in's account update fills this same featureControl, which is why the tests can query
        // it right after logIn.
        val update = UpdateAccountDataUseCase(
            featureControl, GetAccountUseCase(accounts, storage, Dispatchers.IO), accounts, storage,
            Dispatchers.IO, AnalyticsTracker(AnalyticsManagerImpl())
        )
        val auth = AuthRepositoryImpl(retrofit.create(AuthTokenApi::class.java), Dispatchers.IO)
        login = BasicLogInUseCase(auth, storage, update, Dispatchers.IO)
        // Log-out gets the same storage and featureControl, so whatever it clears can be seen
        // through the fields the tests read.
        logout = LogoutUseCase(auth, storage, featureControl, Dispatchers.IO, AnalyticsTracker(AnalyticsManagerImpl()), SurveyTracker(storage, featureControl))
        // The SDK's event bus lives on the application (the SDK's start sets it).
        FlowEventBusConfig.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Blocks until the suspending use case returns its ApiResult, always for the customer's own
     * username with the given password.
     */
    private fun logIn(password: String) = runBlocking {
        login(RecaptchaEventType.LOGIN, "1", LoginTokenRequest(username = app.customer.userName, password = password))
    }

    @Test
    fun rightPasswordLogsInAndLoadsTheAccountsFeatureControl() {
        val result = logIn(app.customer.password)

        // The cast fails the test if the log-in returned a Failure.
        assertEquals(UserAuthState.UserAuthenticated, (result as ApiResult.Success).value)
        // The "access-" prefix tells a session token apart from the "request-" token left after a
        // refused attempt.
        assertTrue((storage.read(String::class, "access_token", "") as String).startsWith("access-"))
        assertEquals(app.customer.accountIdentifier, storage.read(String::class, "account_identifier", ""))
        // The card is not activated yet: activating it is open, what rests on the card is blocked.
        val aid = app.customer.accountIdentifier
        // With an unactivated card, activating the card is allowed but changing the PIN is blocked
        // by exactly one prerequisite.
        assertTrue(featureControl.isFeatureEnabled(aid, FeatureKey.ActivatePhysicalCard))
        val pin = featureControl.getFeatureControl(aid, FeatureKey.ChangePIN.name)!!
        assertFalse(pin.isEnabled)
        assertEquals(listOf("ActivePhysicalCardRequired"), pin.prerequisites)
    }

    @Test
    fun wrongPasswordIsRefusedAndLeavesNoSession() {
        val result = logIn("not-the-password")

        val error = (result as ApiResult.Failure).error
        // The refusal's status code and single error code are passed through into the Failure
        // unchanged.
        assertEquals(401, error.statusCode)
        assertEquals("40101", error.errors.single().code)
        // Only the request token of the attempt is kept; no session token was issued.
        assertTrue((storage.read(String::class, "access_token", "") as String).startsWith("request-"))
        // With a null default, reading a key that was never written gives null, showing that no
        // refresh token was stored.
        assertNull(storage.read(String::class, "refresh_token", null))
        // No controls exist for the account, because the account update never ran after the
        // refused log-in.
        assertNull(featureControl.getFeatureControl(app.customer.accountIdentifier, FeatureKey.ChangePIN.name))
    }

    @Test
    fun logOutEndsTheServerSessionAndClearsTheAccountEvenWhenTheServerRefuses() {
        logIn(app.customer.password)
        val aid = app.customer.accountIdentifier
        // The cache is seeded by hand so the test can see log-out clear it.
        AccountRepository.AccountCache.account = AccountDetailsResponse(accountIdentifier = aid)

        // The first log-out succeeds and removes both the cached account and the account's feature
        // controls.
        assertTrue(runBlocking { logout(true, false) } is ApiResult.Success)
        assertNull(AccountRepository.AccountCache.account)
        assertNull(featureControl.getFeatureControl(aid, FeatureKey.ChangePIN.name))

        // The session's token is gone on the server: a second log-out is refused, the local clear-up still runs.
        AccountRepository.AccountCache.account = AccountDetailsResponse(accountIdentifier = aid)
        // The server has already ended the session, so this call fails with 401, but the cache is
        // still cleared afterwards.
        val again = runBlocking { logout(true, true) }
        assertEquals(401, (again as ApiResult.Failure).error.statusCode)
        assertNull(AccountRepository.AccountCache.account)
    }

    @Test
    fun twoFactorLogInStopsBeforeTheAccountIsLoaded() {
        // With two-factor on, the server's answer leaves the log-in pending.
        app.customer.twoFactor = true

        val result = logIn(app.customer.password)

        assertEquals(UserAuthState.UserPendingAuthentication, (result as ApiResult.Success).value)
        // The account is never loaded, so account_identifier is still unset and is read back as
        // the given default.
        assertEquals("", storage.read(String::class, "account_identifier", ""))
    }
}
