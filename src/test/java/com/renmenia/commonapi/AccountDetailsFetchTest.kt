package com.renmenia.commonapi

import backend.BackendServer
import backend.SdkAccountEndpoints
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

    private lateinit var backend: BackendServer
    private lateinit var repository: AccountRepository

    @Before
    fun setUp() {
        backend = BackendServer.start(SdkAccountEndpoints())
        ApiSettings.baseUrl = backend.baseUrl()
        val retrofit = RetrofitFactory.createRetrofit(
            NetworkConfiguration(
                baseUrl = Environment2.PRODUCTION.url,
                converters = listOf(GsonConverterFactory.create()),
            )
        )
        repository = AccountRepositoryImpl(retrofit.create(AccountApi::class.java))
        AccountRepository.AccountCache.account = null
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun useCaseFetchesAccountAndKeepsItInTheCache() = runBlocking {
        val result = GetAccountDetailsUseCase(repository, Dispatchers.IO)()
        val account = (result as ApiResult.Success).value
        assertEquals("acc-0001", account.accountIdentifier)
        assertEquals("400012345678", account.directDepositInformation?.accountNumber)
        assertSame(account, AccountRepository.AccountCache.account)
        assertEquals("5678", AccountRepository.AccountCache.getLastFourDigits())
    }

    @Test
    fun failedCallBecomesApiExceptionAndLeavesTheCache() = runBlocking {
        val result = repository.fetchAccount("acc-9999")
        val error = (result as ApiResult.Failure).error
        assertEquals(404, error.statusCode)
        assertTrue(error.message!!.contains("Account not found"))
        assertEquals(null, AccountRepository.AccountCache.account)
    }
}
