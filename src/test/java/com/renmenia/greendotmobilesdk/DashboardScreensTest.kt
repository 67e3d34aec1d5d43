/*
 * Wires the SDK's data layer by hand against a local BackendServer: a Retrofit client whose
 * interceptor adds the stored bearer token, repositories over its APIs, the account update and
 * feature-control use cases, and the dashboard tiles use case. setUp logs in through
 * BasicLogInUseCase, which writes the access token and account identifier into the
 * SharedPrefsStore. The interceptor and the use cases then read them from that store. The test
 * reads the tiles, removes one tile on the server, refreshes the account data and reads the tiles
 * again. Each test gets its own server, stopped in tearDown.
 */
package com.renmenia.greendotmobilesdk

import android.content.Context
import backend.AllEndpoints
import backend.BackendServer
import com.google.gson.Gson
import com.renmenia.analytics.AnalyticsManagerImpl
import com.renmenia.basiclogin.domain.usecase.BasicLogInUseCase
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonapi.Environment
import com.renmenia.commonapi.data.remote.AccountApi
import com.renmenia.commonapi.data.remote.AuthTokenApi
import com.renmenia.commonapi.data.remote.FeatureApi
import com.renmenia.commonapi.data.remote.PaymentInstrumentApi
import com.renmenia.commonapi.data.repository.AccountRepositoryImpl
import com.renmenia.commonapi.data.repository.AuthRepositoryImpl
import com.renmenia.commonapi.data.repository.FeatureControlRepoImpl
import com.renmenia.commonapi.data.repository.PaymentInstrumentRepoImpl
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest
import com.renmenia.commonapi.domain.usecase.GetAccountUseCase
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.recaptcha.RecaptchaEventType
import com.renmenia.featurecontrol.data.FeatureEligibilityControlImpl
import com.renmenia.featurecontrol.data.FeatureMapDataSource
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import com.renmenia.greendotmobilesdk.features.dashboard.logic.DashboardTilesUseCase
import com.renmenia.greendotmobilesdk.features.dashboard.model.DashboardTile
import com.renmenia.network.NetworkConfiguration
import com.renmenia.network.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK dashboard's tiles for the stand-in's account: logged in through the SDK's log-in use
 * case, the account's feature control loaded from the backend stand-in, the tiles worked out by
 * the dashboard's own use case.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardScreensTest {

    /**
     * Holds the data the server answers with; the test edits app.tiles to change what later
     * requests return.
     */
    private val endpoints = AllEndpoints()
    private val app = endpoints.app
    private lateinit var backend: BackendServer
    private lateinit var storage: SharedPrefsStore
    private lateinit var update: UpdateAccountDataUseCase
    private lateinit var tiles: DashboardTilesUseCase

    @Before
    fun setUp() {
        backend = BackendServer.start(endpoints)
        // ApiSettings is pointed at the local server before any API object is created; the
        // Retrofit below is given Environment.PRODUCTION.url as its own base.
        ApiSettings.baseUrl = backend.baseUrl()
        val context: Context = RuntimeEnvironment.getApplication()
        // This one store is shared by the interceptor, the log-in, the update and the tiles use
        // case, so whatever the log-in writes is visible to all of them.
        storage = SharedPrefsStore(context.getSharedPreferences("dashboard_test", Context.MODE_PRIVATE), Gson())
        val retrofit = RetrofitFactory.createRetrofit(
            NetworkConfiguration(
                baseUrl = Environment.PRODUCTION.url,
                converters = listOf(GsonConverterFactory.create()),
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
        // The same featureControl instance goes to both update and tiles, so data refreshed
        // through update is what tiles reads.
        val featureControl = FeatureEligibilityControlImpl(
            FeatureControlRepoImpl(retrofit.create(FeatureApi::class.java)), { emptyList() }, accounts,
            FeatureMapDataSource(), storage
        )
        update = UpdateAccountDataUseCase(
            featureControl, GetAccountUseCase(accounts, storage, Dispatchers.IO), accounts, storage,
            Dispatchers.IO, AnalyticsTracker(AnalyticsManagerImpl())
        )
        tiles = DashboardTilesUseCase(
            featureControl, PaymentInstrumentRepoImpl(retrofit.create(PaymentInstrumentApi::class.java)),
            storage, Dispatchers.IO
        )
        // runBlocking makes setUp wait until the log-in has finished and stored its token and
        // account identifier, before any test runs.
        runBlocking {
            BasicLogInUseCase(AuthRepositoryImpl(retrofit.create(AuthTokenApi::class.java), Dispatchers.IO), storage, update, Dispatchers.IO)
                .invoke(RecaptchaEventType.LOGIN, "1", LoginTokenRequest(username = app.customer.userName, password = app.customer.password))
        }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun dashboardShowsTheStandInAccountsTiles() = runBlocking {
        // Shows that the log-in stored the account identifier of the server's customer.
        assertEquals(app.customer.accountIdentifier, storage.read(String::class, "account_identifier", ""))
        // The cast fails the test if tiles() returns anything but Success; the list must match in
        // order, not only in content.
        assertEquals(listOf(DashboardTile.DEMAND_DEPOSIT, DashboardTile.HELP, DashboardTile.REFER_A_FRIEND, DashboardTile.FINANCIAL_HEALTH, DashboardTile.OVERDRAFT_PROTECTION, DashboardTile.DIRECT_DEPOSIT, DashboardTile.VAULT, DashboardTile.SCC, DashboardTile.ATM_LOCATION, DashboardTile.EGIFT), (tiles() as ApiResult.Success).value)

        // The stand-in drops the Help tile; once the account data is refreshed the dashboard follows.
        app.tiles.remove("Help")
        // update is invoked with true to refresh the account data from the edited server.
        update(true)
        // The expected list is the earlier one without HELP, with the other tiles in the same
        // order.
        assertEquals(listOf(DashboardTile.DEMAND_DEPOSIT, DashboardTile.REFER_A_FRIEND, DashboardTile.FINANCIAL_HEALTH, DashboardTile.OVERDRAFT_PROTECTION, DashboardTile.DIRECT_DEPOSIT, DashboardTile.VAULT, DashboardTile.SCC, DashboardTile.ATM_LOCATION, DashboardTile.EGIFT), (tiles() as ApiResult.Success).value)
    }
}
