/*
 * Builds every listed API interface with a Retrofit set to validateEagerly, which parses each
 * method's annotations inside create() rather than at the first call, so a malformed declaration
 * throws there. No request is sent, so the base URL is never contacted. Refusals are gathered as
 * "Name: message" and compared with an empty list, so one run reports every refused interface at
 * once instead of stopping at the first.
 */
package com.renmenia.commonapi

import com.renmenia.commonapi.data.remote.AccountApi
import com.renmenia.commonapi.data.remote.AchApi
import com.renmenia.commonapi.data.remote.AppConfigApi
import com.renmenia.commonapi.data.remote.AuthTokenApi
import com.renmenia.commonapi.data.remote.BillPayApi
import com.renmenia.commonapi.data.remote.BrandingApi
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
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Every API the SDK's Koin module binds is a request Retrofit can build, method by method. */
class ApiDeclarationsTest {

    @Test
    fun everyBoundApiMethodIsAValidRequest() {
        // The Gson converter is added so that, during validation, methods with JSON bodies or
        // results find a converter.
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:1/")
            .addConverterFactory(GsonConverterFactory.create())
            .validateEagerly(true)
            .build()
        // The list is kept by hand; an interface missing from it is not checked at all.
        val apis = listOf(
            AccountApi::class, AchApi::class, AppConfigApi::class, AuthTokenApi::class, BillPayApi::class,
            BrandingApi::class, CardSwapApi::class, ChatApi::class, CompanyDataApi::class,
            ContactVerificationApi::class, CreditScoreApi::class, DirectDepositApi::class, ECashApi::class,
            ExchangeRemoteSource::class, ExternalCardsApi::class, FeatureApi::class, FinancialHealthApi::class,
            LoanRemoteSource::class, NotificationApi::class, OverdraftApi::class, PaymentInstrumentApi::class,
            ProductFeatureLimitApi::class, ProfileRemoteSource::class, RewardsApi::class,
            SecuredCreditCardApi::class, TransactionApi::class, TransferApi::class, UserApi::class, VaultApi::class,
        )
        // runCatching turns any Throwable from create() into a refusal entry; an interface
        // Retrofit accepts yields null and is dropped by mapNotNull.
        val refused = apis.mapNotNull { api ->
            runCatching { retrofit.create(api.java) }.exceptionOrNull()?.let { "${api.simpleName}: ${it.message}" }
        }
        // On failure, the assertion message lists each refused interface with Retrofit's reason.
        assertEquals(emptyList<String>(), refused)
    }
}
