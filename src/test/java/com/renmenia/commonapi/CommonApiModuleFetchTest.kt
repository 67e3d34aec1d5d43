/*
 * Resolves commonapi's use cases from a real Koin graph and runs them against a BackendServer
 * serving the data of one AllEndpoints. setUp starts the server, sets ApiSettings.baseUrl and
 * clears the static transactions cache. It then starts Koin with the core dispatcher module, the
 * commonapi and dispute modules, and a host module that provides the NetworkConfiguration and the
 * SharedPrefsStore those modules resolve. Tests take use cases from GlobalContext.
 */
package com.renmenia.commonapi

import backend.AllEndpoints
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renmenia.commonapi.di.CommonApiModule
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.commonapi.domain.usecase.TransactionsSchema
import com.renmenia.commonapi.domain.usecase.TransactionsUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.di.CoroutineModule
import com.renmenia.network.NetworkConfiguration
import com.renmenia.transactions.di.DisputeTransactionsKoinModule
import com.renmenia.transactions.domain.usecase.GetDisputeTransactionsDataUseCase
import com.renmenia.core.data.remote.ApiException
import org.junit.Assert.assertThrows
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/**
 * commonapi's use cases as the SDK resolves them: its Koin module (with the core dispatchers and
 * what the SDK's own module supplies, the network configuration on the SDK's base URL setting and
 * the shared store), talking to the backend stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CommonApiModuleFetchTest {

    private val all = AllEndpoints()
    /**
     * Both are parts of all, the object the server is started with, so changes made through them
     * alter what the running server answers mid-test.
     */
    private val app = all.app
    private val endpoints = all.commonApi
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start(all)
        ApiSettings.baseUrl = backend.baseUrl()
        // TransactionsSchema is static, so a page cached by an earlier test would otherwise be
        // served here without a call.
        TransactionsSchema.clear()
        val app = RuntimeEnvironment.getApplication()
        val host = module {
            single { NetworkConfiguration(baseUrl = Environment.PRODUCTION.url, converters = listOf(GsonConverterFactory.create())) }
            // Mode 0 is Context.MODE_PRIVATE; the store is the same single that the dispute test
            // writes the account identifier into.
            single { SharedPrefsStore(app.getSharedPreferences("sdk_test", 0), Gson()) }
        }
        startKoin { modules(CoroutineModule.module, CommonApiModule.commonModule, DisputeTransactionsKoinModule.disputeTransactionsModule, host) }
    }

    @After
    fun tearDown() {
        // Koin is stopped before the next setUp, which would otherwise fail to start a second
        // global context.
        stopKoin()
        backend.stop()
    }

    /**
     * A null list gives an empty one, so an absent section compares as no identifiers.
     */
    private fun ids(list: List<com.renmenia.commonapi.domain.model.account.AccountTransaction>?) =
        list.orEmpty().map { it.transactionIdentifier }

    @Test
    fun transactionsComeFromTheServerWithTheLegacyHistoryMergedIntoTheCache(): Unit = runBlocking {
        val useCase = GlobalContext.get().get<TransactionsUseCase>()

        // The first argument also keys the cache, as the lookup below with the same 10 shows.
        val result = useCase.loadTransactions(10, "", "", false, "acc-0001")
        // A Failure becomes an AssertionError carrying its error message, so the report shows why
        // the call failed.
        val page = (result as? ApiResult.Success ?: throw AssertionError("$result: ${(result as? ApiResult.Failure)?.error?.message}")).value!!

        assertEquals(listOf("t-104"), ids(page.pendingTransactions))
        assertEquals(listOf("t-103", "t-102", "t-101", "t-100", "t-099"), ids(page.postedTransactions))
        val cached = TransactionsSchema.getTransactionsFromCache("acc-0001", 10)!!
        val merged = cached[TransactionsSchema.MERGED_TRANSACTIONS]!!
        // The cached merged page holds the server's posted transactions first, then the l- history
        // after them, both newest first.
        assertEquals(listOf("t-103", "t-102", "t-101", "t-100", "t-099", "l-003", "l-002", "l-001"), ids(merged.postedTransactions))
        assertEquals(listOf("l-003", "l-002", "l-001"), ids(merged.postedTransactions!!.filter { it.legacy }))
        // The cursor for the next page is kept in the same cache entry.
        assertEquals("2026-11-20", cached[TransactionsSchema.NEXT])
    }

    @Test
    fun aCachedPageWithACursorIsServedWithoutACallAndAnUnknownAccountFails(): Unit = runBlocking {
        val useCase = GlobalContext.get().get<TransactionsUseCase>()
        useCase.loadTransactions(4, "", "", false, "acc-0001")
        // Posted after the first load; its absence from the second result shows that page came
        // from the cache.
        app.customer.account().post("t-105", "2026-12-15", "Refund", BigDecimal("20.00"), false)

        val again = (useCase.loadTransactions(4, "", "", false, "acc-0001") as ApiResult.Success).value!!
        assertEquals(listOf("t-103", "t-102", "t-101"), ids(again.postedTransactions))

        // An unknown account fails with the server's 404 and caches nothing under its key.
        val failed = useCase.loadTransactions(4, "", "", false, "acc-9999") as ApiResult.Failure
        assertEquals(404, failed.error.statusCode)
        assertNull(TransactionsSchema.getTransactionsFromCache("acc-9999", 4))
    }

    @Test
    fun disputeDataHoldsTheAccountsAgreementAndDisputeFormAndTheDisputeContact(): Unit = runBlocking {
        val useCase = GlobalContext.get().get<GetDisputeTransactionsDataUseCase>()
        // With no account_identifier stored yet, the use case throws ApiException instead of
        // returning a Failure.
        assertThrows(ApiException::class.java) { runBlocking { useCase() } }

        GlobalContext.get().get<SharedPrefsStore>().write("account_identifier", "acc-0001")
        val data = (useCase() as ApiResult.Success).value

        assertEquals("/documents/deposit-account-agreement.pdf", data.depositTerm?.url)
        assertEquals("/documents/dispute-form.pdf", data.disputeTerm?.url)
        assertEquals("800-555-0142", data.contactUsResponse.carePhoneNumber)
    }

    @Test
    fun featureSettingsComeFromTheFetchedConfigurationAndOnlyABooleanEnables(): Unit = runBlocking {
        val useCase = GlobalContext.get().get<SdkConfigurationUseCase>()
        // Before any fetch, no feature counts as enabled.
        assertFalse(useCase.isFeatureEnabled("inbox"))

        assertTrue(useCase.fetchConfiguration() is ApiResult.Success)
        assertTrue(useCase.isFeatureEnabled("inbox"))
        assertFalse(useCase.isFeatureEnabled("rewards"))
        // A name absent from the configuration is reported disabled rather than failing.
        assertFalse(useCase.isFeatureEnabled("unknown"))

        // The string "true" is set where a boolean is expected; after refetching, rewards stays
        // disabled.
        endpoints.setFeature("rewards", JsonObject().apply { addProperty("enable", "true") })
        useCase.fetchConfiguration()
        assertFalse(useCase.isFeatureEnabled("rewards"))
    }
}
