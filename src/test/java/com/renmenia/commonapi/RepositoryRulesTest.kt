/*
 * Exercises commonapi repositories and use cases over java.lang.reflect.Proxy fakes of their
 * Retrofit interfaces, with no network. Each fake answers every call with a Response chosen by a
 * lambda and records the call in calls. Tests can therefore check both how a result was mapped and
 * which API methods were called with which arguments. Tests that switch from success to failure
 * flip a local var that the lambda reads on each call.
 */
package com.renmenia.commonapi

import com.renmenia.commonapi.data.remote.BillPayApi
import com.renmenia.commonapi.data.remote.NotificationApi
import com.renmenia.commonapi.data.remote.SecuredCreditCardApi
import com.renmenia.commonapi.data.repository.BillPayRepositoryImpl
import com.renmenia.commonapi.data.repository.CustomerNotificationRepositoryImpl
import com.renmenia.commonapi.data.repository.SCCRepositoryImpl
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonapi.domain.model.notification.NotificationDefaultSettingResponse
import com.renmenia.commonapi.domain.model.notification.NotificationSettingsResponse
import com.renmenia.commonapi.domain.model.notification.NotificationUnreadCountResponse
import com.renmenia.commonapi.domain.usecase.GetInboxUnreadCountUseCase
import com.renmenia.commonapi.domain.usecase.SccCreditLimitUseCase
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import java.lang.reflect.Proxy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Response

/** How commonapi's repositories call their APIs and map the answers, and the use cases' branches on them. */
class RepositoryRulesTest {

    /**
     * Fresh for each test, as JUnit makes a new instance per test method.
     */
    private val calls = mutableListOf<String>()

    /** An API of [type] answering [answer] for each call; each call is kept as "method(args)". */
    @Suppress("UNCHECKED_CAST")
    private fun <T> api(type: Class<T>, answer: (String) -> Response<*>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name + args.orEmpty().dropLast(1).joinToString(",", "(", ")")
            // The last argument is dropped because a suspend method seen through a Java proxy
            // receives its Continuation there; returning the Response directly completes the call
            // without suspending.
            answer(method.name)
        } as T

    /**
     * An error Response with a JSON body holding the code and message; the tests check the status
     * code the repository reports from it.
     */
    private fun error(code: Int, message: String): Response<Any> = Response.error(
        code,
        """{"errors":[{"code":"$code","message":"$message"}]}""".toResponseBody("application/json".toMediaType())
    )

    @Test
    fun creditLimitActionsGoToTheirEndpointsAndAnUnknownActionIsRefused(): Unit = runBlocking {
        val repository = SCCRepositoryImpl(api(SecuredCreditCardApi::class.java) { Response.success(Unit) })
        // Dispatchers.Unconfined runs the call on the test's own thread.
        val useCase = SccCreditLimitUseCase(repository, Dispatchers.Unconfined)

        // Action 1 posts funding, 2 raises and 3 lowers the credit line, each with gbr first and
        // the amount inside the request.
        assertEquals(ApiResult.Success(Unit), useCase(1, "50"))
        useCase(2, "75")
        useCase(3, "25")
        assertEquals(
            listOf(
                "postFunding(gbr,SCCTransferCreditLimitFundsRequest(amount=50))",
                "increaseCreditLine(gbr,SCCTransferCreditLimitFundsRequest(amount=75))",
                "decreaseCreditLine(gbr,SCCTransferCreditLimitFundsRequest(amount=25))",
            ),
            calls
        )
        // Action 4 is not turned into a Failure: a when in the use case matches no branch and
        // throws.
        assertThrows(NoWhenBranchMatchedException::class.java) { runBlocking { useCase(4, "10") } }
    }

    @Test
    fun billPayCancelsAPaymentByItsIdAndDeletesAPayeeByItsIdentifier(): Unit = runBlocking {
        val repository = BillPayRepositoryImpl(api(BillPayApi::class.java) { Response.success(Unit) })
        val payee = Payee().apply { payeeIdentifier = "payee-9" }

        // deletePayee with an id reaches the API's deletePayment, and cancelPayment with a Payee
        // reaches deletePayee with its payeeIdentifier, as the recorded calls show.
        repository.deletePayee("payment-3")
        repository.cancelPayment(payee)

        assertEquals(listOf("deletePayment(gbr,payment-3)", "deletePayee(gbr,payee-9)"), calls)
    }

    @Test
    fun notificationSettingsAreCachedFromASuccessAndKeptThroughAFailure(): Unit = runBlocking {
        var fail = false
        val settings = NotificationSettingsResponse(
            defaultSettings = listOf(NotificationDefaultSettingResponse(notificationType = 2, notificationName = "Low balance"))
        )
        val repository = CustomerNotificationRepositoryImpl(api(NotificationApi::class.java) {
            if (fail) error(503, "Service unavailable") else Response.success(settings)
        })

        // The first, successful call stores the settings for later lookups by notification type.
        repository.getNotificationSettings()
        fail = true
        val failed = repository.getNotificationSettings() as ApiResult.Failure

        assertEquals(503, failed.error.statusCode)
        // Type 2 is still found from the first call's settings after the failed refresh.
        assertEquals("Low balance", repository.getNotificationById(2).notificationName)
        // A type absent from the cached settings throws ApiException rather than returning null.
        assertThrows(ApiException::class.java) { repository.getNotificationById(40) }
    }

    @Test
    fun unreadCountIsTakenFromTheListAndAFailurePassesItsError(): Unit = runBlocking {
        var fail = false
        val useCase = GetInboxUnreadCountUseCase(CustomerNotificationRepositoryImpl(api(NotificationApi::class.java) {
            if (fail) error(401, "Session expired") else Response.success(NotificationUnreadCountResponse(unreadCount = 3))
        }), Dispatchers.IO)

        // The count is taken from the response's unreadCount, 3 here.
        assertEquals(ApiResult.Success(3), useCase())
        fail = true
        val failed = useCase() as ApiResult.Failure
        assertEquals(401, failed.error.statusCode)
        // The second call went to the API again rather than being answered from the first result.
        assertEquals(listOf("getInboxUnreadCount(gbr)", "getInboxUnreadCount(gbr)"), calls)
    }

    @Test
    fun aCallCancelledWithItsPageEndsItsCoroutineInsteadOfAnsweringAFailure() {
        // The repository lets the CancellationException propagate instead of wrapping it in a
        // Failure, so runBlocking ends with it.
        val repository = BillPayRepositoryImpl(api(BillPayApi::class.java) { throw CancellationException("the page was left") })

        assertThrows(CancellationException::class.java) { runBlocking { repository.getPayees() } }
    }
}
