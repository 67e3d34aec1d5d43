/*
 * Checks the log-in view model's credential validation and username masking, and how feature
 * control combines the server's feature switches, app-local control items and account eligibility.
 * Before each test a BackendServer is started from one AllEndpoints, ApiSettings is pointed at it,
 * and a Retrofit client is built whose interceptor attaches the stored access token. viewModel()
 * and featureControl() then build the real repositories and use cases on that client and a
 * SharedPreferences store. ApiSettings.baseUrl, FlowEventBusConfig.application and
 * CommonApiConfig.defaultRecoveryMethod are process-wide, so tearDown stops the server and puts
 * the recovery method back to email.
 */
package com.renmenia.basiclogin

import android.content.Context
import backend.AllEndpoints
import backend.BackendServer
import com.google.gson.Gson
import com.renmenia.basiclogin.domain.usecase.BasicLogInUseCase
import com.renmenia.basiclogin.presentation.BasicLoginViewModel
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.Environment
import com.renmenia.commonapi.data.remote.AccountApi
import com.renmenia.commonapi.data.remote.AuthTokenApi
import com.renmenia.commonapi.data.remote.FeatureApi
import com.renmenia.commonapi.data.repository.AccountRepositoryImpl
import com.renmenia.commonapi.data.repository.AuthRepositoryImpl
import com.renmenia.commonapi.data.repository.FeatureControlRepoImpl
import com.renmenia.commonapi.domain.model.auth.response.LoginRecoveryType
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.recaptcha.RecaptchaEventType
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest
import com.renmenia.core.floweventbus.FlowEventBusConfig
import com.renmenia.analytics.AnalyticsManagerImpl
import com.renmenia.commonapi.domain.usecase.GetAccountUseCase
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import com.renmenia.core.recaptcha.RecaptchaManager
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.data.FeatureEligibilityControlImpl
import com.renmenia.featurecontrol.data.FeatureMapDataSource
import com.renmenia.featurecontrol.domain.model.FeatureControlItem
import com.renmenia.featurecontrol.domain.model.FeatureStatus
import com.renmenia.network.NetworkConfiguration
import com.renmenia.network.RetrofitFactory
import com.renmenia.userauthvalidation.usecase.BiometricLoginTokenUseCase
import com.renmenia.userauthvalidation.utils.BiometricLoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory

/** The log-in page's credential rules and feature control's merge of library, local controls and eligibility. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {

    /**
     * Holds the backend's data; the tests change app's customer and feature map directly, and the
     * server started in setUp answers from this same instance.
     */
    private val endpoints = AllEndpoints()
    private val app = endpoints.app
    private val features = endpoints.featureControl
    /**
     * Set in setUp before each test, because the server must be running before its base URL can be
     * read.
     */
    private lateinit var backend: BackendServer
    private lateinit var storage: SharedPrefsStore
    private lateinit var retrofit: retrofit2.Retrofit

    @Before
    fun setUp() {
        backend = BackendServer.start(endpoints)
        // Set only after start, because the server's address is known only once it is running.
        ApiSettings.baseUrl = backend.baseUrl()
        val context: Context = RuntimeEnvironment.getApplication()
        // What the SDK's start sets (GDSdkClient.initialize); the biometric key store reads it.
        FlowEventBusConfig.application = RuntimeEnvironment.getApplication()
        // A preferences file of its own keeps this class's tokens and username apart from the
        // other test classes' stores.
        storage = SharedPrefsStore(context.getSharedPreferences("login_rules_test", Context.MODE_PRIVATE), Gson())
        retrofit = RetrofitFactory.createRetrofit(
            NetworkConfiguration(
                baseUrl = Environment.PRODUCTION.url,
                converters = listOf(GsonConverterFactory.create()),
                // The session's bearer token, as the SDK's client sends it once logged in.
                interceptors = listOf(okhttp3.Interceptor { chain ->
                    val token = storage.read(String::class, "access_token", "") as? String ?: ""
                    val request = chain.request()
                    // A request that already carries an Authorization header is sent as it is;
                    // only requests without one get the stored bearer token.
                    chain.proceed(
                        if (request.header("Authorization") != null) request
                        else request.newBuilder().header("Authorization", "Bearer $token").build()
                    )
                })
            )
        )
    }

    @After
    fun tearDown() {
        backend.stop()
        // The recovery method is global, so restoring email here keeps a test that switched to
        // username recovery from changing the next test's validation.
        CommonApiConfig.defaultRecoveryMethod = LoginRecoveryType.LOGIN_RECOVERY_EMAIL
    }

    /**
     * Builds a view model over the intercepted client; its account-update use case gets a feature
     * control with no local control items.
     */
    private fun viewModel(): BasicLoginViewModel {
        val context: Context = RuntimeEnvironment.getApplication()
        val auth = AuthRepositoryImpl(retrofit.create(AuthTokenApi::class.java), Dispatchers.IO)
        val accounts = AccountRepositoryImpl(retrofit.create(AccountApi::class.java))
        val update = UpdateAccountDataUseCase(
            featureControl(emptyList()), GetAccountUseCase(accounts, storage, Dispatchers.IO), accounts, storage,
            Dispatchers.IO, AnalyticsTracker(AnalyticsManagerImpl())
        )
        return BasicLoginViewModel(
            BasicLogInUseCase(auth, storage, update, Dispatchers.IO),
            BiometricLoginTokenUseCase(auth, Dispatchers.IO),
            RecaptchaManager(context, storage),
            storage,
            BiometricLoginManager(storage),
            context
        )
    }

    /**
     * Feature control that reads the server's switches through FeatureApi and takes [local] from a
     * lambda that returns the fixed list, sharing the test's preferences store.
     */
    private fun featureControl(local: List<FeatureControlItem>) = FeatureEligibilityControlImpl(
        FeatureControlRepoImpl(retrofit.create(FeatureApi::class.java)),
        { local },
        AccountRepositoryImpl(retrofit.create(AccountApi::class.java)),
        FeatureMapDataSource(),
        storage
    )

    @Test
    fun userNameMustBeAnEmailOnlyWhenEmailIsTheRecoveryMethod() {
        // With email recovery a plain name fails, a full address passes, and a whitespace-only
        // password fails even when the address is valid.
        CommonApiConfig.defaultRecoveryMethod = LoginRecoveryType.LOGIN_RECOVERY_EMAIL
        val vm = viewModel()
        assertFalse(vm.isCredentialsValid("demo", "Demo1234!"))
        assertTrue(vm.isCredentialsValid("demo@example.com", "Demo1234!"))
        assertFalse(vm.isCredentialsValid("demo@example.com", " "))
        // The same view model gives a different answer after the switch, so the recovery rule is
        // read at validation time, not when the view model is built.
        CommonApiConfig.defaultRecoveryMethod = LoginRecoveryType.LOGIN_RECOVERY_USERNAME
        assertTrue(vm.isCredentialsValid("demo", "Demo1234!"))
        // A whitespace-only username is refused under username recovery as well.
        assertFalse(vm.isCredentialsValid("  ", "Demo1234!"))
    }

    @Test
    fun savedUserNameIsMaskedBeyondFourCharacters() {
        val vm = viewModel()
        storage.write("username", "demo")
        // Names of four characters or fewer come back unchanged.
        assertEquals("demo", vm.getMaskedUsername())
        storage.write("username", "johnsmith")
        // The nine-character name keeps its first two and last two characters; the expected mask
        // has six stars for the five hidden ones, so the star count does not follow the name's
        // length.
        assertEquals("jo******th", vm.getMaskedUsername())
    }

    @Test
    fun libraryStatusLocalOverrideAndPrerequisitesDecideAFeature() = runBlocking {
        val aid = app.customer.accountIdentifier
        // The map is shared with the running server, so both switches are turned off while holding
        // its lock.
        synchronized(app.features) { app.features["LockCard"] = false; app.features["VirtualCard"] = false }
        // Activating the first card keeps card-based prerequisites out of the checks below.
        app.customer.account().cards[0].status = "activated"
        // A local item that turns VirtualCard on, to test a local control overriding the library's
        // off switch.
        val localOn = FeatureControlItem().apply { featureId = "VirtualCard"; controlStatus = FeatureStatus.ON }

        // Built before the log-in and queried afterwards, once the session token is stored.
        val control = featureControl(listOf(localOn))
        // Logged in first: feature control is read with the session's token.
        viewModel().basicLogInUseCase(RecaptchaEventType.LOGIN, "1", LoginTokenRequest(username = app.customer.userName, password = app.customer.password))
        // Loading the account's controls has to succeed before the isFeatureEnabled and
        // getFeatureControl queries below can answer.
        assertTrue(control.setFeatureControl(aid, false, false) is com.renmenia.core.data.remote.ApiResult.Success)

        // Switched off in the library: not enabled, not shown.
        assertFalse(control.isFeatureEnabled(aid, FeatureKey.LockCard))
        // A feature switched off in the library is also hidden, not only disabled.
        assertFalse(control.isFeatureVisible(aid, FeatureKey.LockCard))
        // Off in the library but switched on by the app's local control.
        assertTrue(control.isFeatureEnabled(aid, FeatureKey.VirtualCard))
        // Not in the library at all: eligibility alone decides; an unverified address blocks it.
        val ddInfo = control.getFeatureControl(aid, FeatureKey.DD_Info_Show.name)!!
        // The non-null assertion fails the test at once if the feature has no control entry.
        assertFalse(ddInfo.isEnabled)
        assertEquals(listOf("ChangeAddressRequired"), ddInfo.prerequisites)

        // Once the address is verified, a recheck clears the prerequisite.
        app.customer.addressVerified = true
        // A second load with both flags true picks up the changed address state; without it the
        // earlier prerequisite would still apply.
        control.setFeatureControl(aid, true, true)
        assertTrue(control.isFeatureEnabled(aid, FeatureKey.DD_Info_Show))
        // The status enum's name is lower-cased before it is compared, so the test does not depend
        // on the enum's letter case.
        assertEquals("normal", control.findAccountStatus(aid)?.accountStatus?.name?.lowercase())
    }
}
