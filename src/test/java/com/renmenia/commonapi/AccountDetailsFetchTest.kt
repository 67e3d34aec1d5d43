/*
 * Runs the account repository and its use case over HTTP against a BackendServer started for each
 * test. setUp sets ApiSettings.baseUrl, logs in with a plain HttpURLConnection to get an access
 * token, and only then builds the repository, whose Retrofit interceptor sends that token on every
 * request. The account cache is static and shared across tests, so setUp empties it and each test
 * sees only what it stored itself.
 */
package com.renmenia.commonapi

import backend.AllEndpoints
import backend.BackendServer
import com.renmenia.commonapi.data.remote.AccountApi
import com.renmenia.commonapi.data.repository.AccountRepositoryImpl
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.network.NetworkConfiguration
import com.renmenia.network.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.converter.gson.GsonConverterFactory

/** The SDK's account use case against the backend stand-in on 127.0.0.1, through the SDK's Retrofit. */
class AccountDetailsFetchTest {

    private val endpoints = AllEndpoints()
    private lateinit var backend: BackendServer
    private lateinit var repository: AccountRepository
    /**
     * Set by setUp from the login reply; the interceptor reads it as each request is sent, so it
     * must be assigned before the first call.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        backend = BackendServer.start(endpoints)
        ApiSettings.baseUrl = backend.baseUrl()
        // The customer's session: the details are those of the account of the customer logged in.
        val login = java.net.URL(backend.baseUrl() + "baasgateway/v1/api/auth/gbr/token/login").openConnection() as java.net.HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.outputStream.use { it.write("{\"username\":\"demo\",\"password\":\"Demo1234!\"}".toByteArray()) }
        // Takes the accesstoken member of the JSON reply; a reply without it throws here, and
        // setUp fails before the test body runs.
        token = com.google.gson.JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject["accesstoken"].asString
        repository = repository()
        // Emptied after the login so that the success test's assertSame and the failure test's
        // null check see only the current test's fetch.
        AccountRepository.AccountCache.account = null
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Builds a fresh Retrofit on each call so a test can give its own OkHttp cache; setUp calls it
     * without one.
     */
    private fun repository(cache: okhttp3.Cache? = null): AccountRepository {
        val retrofit = RetrofitFactory.createRetrofit(
            NetworkConfiguration(
                baseUrl = Environment.PRODUCTION.url,
                converters = listOf(GsonConverterFactory.create()),
                interceptors = listOf(okhttp3.Interceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }),
                cache = cache,
            )
        )
        return AccountRepositoryImpl(retrofit.create(AccountApi::class.java))
    }

    @Test
    fun aCacheInTheConfigurationServesTheCalls() = runBlocking {
        val cache = okhttp3.Cache(kotlin.io.path.createTempDirectory("http-cache").toFile(), 1024 * 1024)
        val result = repository(cache).fetchAccount("acc-0001")
        assertTrue(result is ApiResult.Success)
        // OkHttp counts each request issued through the cache, so 1 shows that the single fetch
        // went through the configured one.
        assertEquals(1, cache.requestCount())
    }

    @Test
    fun useCaseFetchesAccountAndKeepsItInTheCache() = runBlocking {
        // No identifier is passed; the account expected back is acc-0001, the logged-in
        // customer's.
        val result = GetAccountDetailsUseCase(repository, Dispatchers.IO)()
        val account = (result as ApiResult.Success).value
        assertEquals("acc-0001", account.accountIdentifier)
        assertEquals("400012345678", account.directDepositInformation?.accountNumber)
        assertSame(account, AccountRepository.AccountCache.account)
        // The last four characters of 400012345678 are 5678.
        assertEquals("5678", AccountRepository.AccountCache.getLastFourDigits())
    }

    @Test
    fun failedCallBecomesApiExceptionAndLeavesTheCache() = runBlocking {
        val result = repository.fetchAccount("acc-9999")
        val error = (result as ApiResult.Failure).error
        assertEquals(404, error.statusCode)
        assertTrue(error.message!!.contains("Account not found"))
        // A 404 for the unknown account leaves the cache as setUp left it.
        assertEquals(null, AccountRepository.AccountCache.account)
    }
}
