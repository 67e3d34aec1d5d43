/*
 * Runs ThemeLoadCoroutine over InitAppUseCase, which fetches the branding file from a local
 * BackendServer and keeps it in a SharedPrefsStore. The first test loads once with the server up,
 * stops the server and loads again, so the second success can only come from what the first load
 * stored. The second test stops the server before any load, with nothing stored, and expects a
 * NoConnectionException failure. Each test starts its own server in setUp.
 */
package com.renmenia.greendotmobilesdk

import android.content.Context
import org.robolectric.RuntimeEnvironment
import backend.AllEndpoints
import backend.BackendServer
import backend.BrandingEndpoints
import com.google.gson.Gson
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonapi.Environment
import com.renmenia.commonapi.data.remote.BrandingApi
import com.renmenia.commonapi.data.repository.CommonRepositoryImpl
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.greendotmobilesdk.data.remote.NoConnectionException
import com.renmenia.greendotmobilesdk.publicAccess.InitAppUseCase
import com.renmenia.greendotmobilesdk.publicAccess.ThemeLoadCoroutine
import com.renmenia.network.NetworkConfiguration
import com.renmenia.network.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/** The SDK's theme load at start: the branding file from the backend stand-in, kept for when the server is out of reach. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ThemeLoadTest {

    private lateinit var backend: BackendServer
    private lateinit var storage: SharedPrefsStore
    private lateinit var load: ThemeLoadCoroutine

    @Before
    fun setUp() {
        backend = BackendServer.start(AllEndpoints())
        ApiSettings.baseUrl = backend.baseUrl()
        // The branding address is a separate companion field, so it is set apart from ApiSettings;
        // PATH's leading slash is dropped so the join has a single slash when baseUrl ends with
        // one.
        BrandingApi.Companion.brandingUrl = backend.baseUrl() + BrandingEndpoints.PATH.removePrefix("/")
        val retrofit = RetrofitFactory.createRetrofit(
            NetworkConfiguration(baseUrl = Environment.PRODUCTION.url, converters = listOf(GsonConverterFactory.create()))
        )
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("theme-test", Context.MODE_PRIVATE)
        storage = SharedPrefsStore(prefs, Gson())
        load = ThemeLoadCoroutine(
            InitAppUseCase(CommonRepositoryImpl(retrofit.create(BrandingApi::class.java)), storage, Gson(), Dispatchers.IO)
        )
    }

    @After
    fun tearDown() {
        // Wrapped in runCatching because every test here has already stopped the server itself.
        runCatching { backend.stop() }
    }

    @Test
    fun themeFromTheServerIsKeptAndServedWhenTheServerIsGone() = runBlocking {
        // load runs in the runBlocking scope; the cast fails the test if the result is not
        // Success.
        val fresh = (load(this) as ApiResult.Success).value
        assertEquals("#2945FF", fresh.accentColor)

        // From here the server is unreachable, so the next Success must come from the stored copy.
        backend.stop()
        val kept = (load(this) as ApiResult.Success).value
        assertEquals("#2945FF", kept.accentColor)
    }

    @Test
    fun noServerAndNothingKeptIsReportedAsNoConnection() = runBlocking {
        backend.stop()
        // Nothing was loaded before the server stopped, so the store has no theme to fall back on.
        val error = (load(this) as ApiResult.Failure).error
        assertTrue(error is NoConnectionException)
    }
}
