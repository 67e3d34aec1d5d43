/*
 * Tests AuthenticatorInterceptor against a local JDK HttpServer whose handler records each
 * request's method, path and auth headers into seen. The handler accepts token-1 only as a raw
 * header and Bearer token-2 on any path. It answers the refresh endpoint only for the refresh
 * token refresh-1. With that, the tests drive a successful refresh and retry, a failed refresh
 * with a logout broadcast, and a pre-login call. setUp seeds the preferences store with tokens and
 * wires the refresh use case and interceptor into a fresh OkHttpClient.
 */
package com.renmenia.authentication

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.renmenia.authentication.data.remote.AuthRemoteApi
import com.renmenia.authentication.data.repository.RefreshTokenRepositoryImpl
import com.renmenia.authentication.domain.usecase.RefreshTokenUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.network.NetworkConfiguration
import com.renmenia.network.RetrofitFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AuthenticatorInterceptorTest {
    /**
     * Port 0 lets the system pick a free port; the actual port is read into baseUrl after start.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Written on the server's handler thread and read by the tests, so additions are synchronized
     * on the list.
     */
    private val seen = mutableListOf<String>()
    private lateinit var store: SharedPrefsStore
    private lateinit var client: OkHttpClient
    private lateinit var baseUrl: String

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            val auth = exchange.requestHeaders.getFirst("Authorization")
            val path = exchange.requestURI.path
            synchronized(seen) {
                seen += "${exchange.requestMethod} $path auth=$auth refresh=${exchange.requestHeaders.getFirst("refresh-token")} " +
                    "preLogin=${exchange.requestHeaders.getFirst("IS_PRE_LOGIN")}"
            }
            // Worked case: the first GET /account carries Bearer token-1, matches neither
            // accepting branch and gets 401. The refresh PUT with refresh-1 gets 200 with token-2,
            // and the retry with Bearer token-2 gets 200.
            val (code, body) = when {
                path.endsWith("/auth/token/accesstoken") ->
                    if (exchange.requestHeaders.getFirst("refresh-token") == "refresh-1") {
                        200 to """{"accesstoken":"token-2","authentication":"refresh-2"}"""
                    } else 401 to "{}"
                auth == "Bearer token-2" || auth == "token-1" -> 200 to "ok"
                else -> 401 to "{}"
            }
            val bytes = body.toByteArray()
            // The content length must be sent before the body is written; the use block closes the
            // stream, which completes the exchange.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}/"

        val context = RuntimeEnvironment.getApplication()
        store = SharedPrefsStore(context.getSharedPreferences("auth-test", Context.MODE_PRIVATE), Gson())
        // The interceptor and the refresh use case read the tokens under these keys through this
        // same store instance.
        store.write("access_token", "token-1")
        store.write("refresh_token", "refresh-1")
        val authApi = RetrofitFactory.createRetrofit(
            NetworkConfiguration(baseUrl = baseUrl, converters = listOf(GsonConverterFactory.create()))
        ).create(AuthRemoteApi::class.java)
        // The use case gets the store, so a successful refresh can write the new tokens back, as
        // the first test checks.
        val useCase = RefreshTokenUseCase(RefreshTokenRepositoryImpl(authApi), store, Dispatchers.IO)
        // The broadcast manager is what the interceptor uses to send the logout broadcast that the
        // second test listens for.
        val interceptor = AuthenticatorInterceptor(LocalBroadcastManager.getInstance(context), store, useCase)
        // Only this interceptor is added, so any header change the server sees comes from it.
        client = OkHttpClient.Builder().addInterceptor(interceptor).build()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun get(path: String, preLogin: Boolean = false): Int {
        val request = Request.Builder().url(baseUrl + path)
        if (preLogin) request.header("IS_PRE_LOGIN", "true")
        // execute is synchronous, so any refresh and retry by the interceptor have finished when
        // the code is returned; use closes the response.
        return client.newCall(request.build()).execute().use { it.code }
    }

    @Test
    fun unauthorizedCallRefreshesTokensOnceAndRetriesWithTheNewToken() {
        assertEquals(200, get("account"))
        // Expected order: the original request with the Bearer prefix, then one refresh PUT
        // carrying the old access token and the refresh token, then a single retry with the new
        // token.
        assertEquals(
            listOf(
                "GET /account auth=Bearer token-1 refresh=null preLogin=null",
                "PUT /baasgateway/v1/api/auth/token/accesstoken auth=Bearer token-1 refresh=refresh-1 preLogin=null",
                "GET /account auth=Bearer token-2 refresh=null preLogin=null",
            ),
            seen,
        )
        // The refresh token from the refresh response's authentication field replaces the old one
        // in the store.
        assertEquals("refresh-2", store.read(String::class, "refresh_token", null))
    }

    @Test
    fun failedRefreshReturnsTheUnauthorizedResponseAndBroadcastsLogout() {
        // With any refresh token other than refresh-1, the handler answers the refresh with 401.
        store.write("refresh_token", "expired")
        val logouts = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                logouts += intent.getStringExtra("action_logout_bundle_key")
            }
        }, IntentFilter("action_logout"))

        assertEquals(401, get("account"))
        // The local broadcast reaches the receiver through the main looper, so the looper must be
        // idled before logouts is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("action_logout_bundle_api_session_out_value"), logouts)
        // Only the original request and the failed refresh reach the server; no retry follows.
        assertEquals(2, seen.size)
    }

    @Test
    fun preLoginCallGetsTheRawTokenAndLosesItsMarkerHeader() {
        assertEquals(200, get("enroll", preLogin = true))
        // With the IS_PRE_LOGIN marker, the token is sent without the Bearer prefix, no refresh
        // happens, and the marker header does not reach the server.
        assertEquals(listOf("GET /enroll auth=token-1 refresh=null preLogin=null"), seen)
    }
}
