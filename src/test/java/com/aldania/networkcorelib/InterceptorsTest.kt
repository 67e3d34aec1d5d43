package com.aldania.networkcorelib

import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InterceptorsTest {
    private val gateway = LocalGateway()

    @After
    fun stop() = gateway.close()

    // The status the caller sees, or the message of the failure it gets instead.
    private fun post(client: OkHttpClient, path: String): Any = try {
        client.newCall(
            Request.Builder().url(gateway.baseUrl + path)
                .post("{}".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.code }
    } catch (e: IOException) {
        e.message.orEmpty()
    }

    @Test
    fun aPostRepeatedWhileTheFirstIsInFlightIsCancelledButALaterOneIsSent() {
        gateway.answer("/transfer", 200, "{}")
        var doubleTap: Any? = null
        lateinit var client: OkHttpClient
        client = OkHttpClient.Builder().addInterceptor(CommonInterceptor()).addInterceptor { chain ->
            // The same transfer tapped again while the first is still on its way.
            if (doubleTap == null) doubleTap = post(client, "transfer")
            chain.proceed(chain.request())
        }.build()

        assertEquals(200, post(client, "transfer"))
        // The repeat's call is cancelled, which the caller sees as "Canceled" (Connection maps that
        // to ERROR_CANCEL_NETWORK); a transfer made after the first has finished is sent.
        assertEquals("Canceled", doubleTap)
        assertEquals(200, post(client, "transfer"))
        assertEquals(2, gateway.seen.size)
    }

    @Test
    fun getRequestsAreNeverTreatedAsRepeats() {
        gateway.answer("/balance", 200, "{}")
        val client = OkHttpClient.Builder().addInterceptor(CommonInterceptor()).build()
        repeat(2) {
            client.newCall(Request.Builder().url(gateway.baseUrl + "balance").build()).execute().close()
        }
        assertEquals(2, gateway.seen.size)
    }

    @Test
    fun mockedPathGetsItsCannedBodyAsOkWhateverTheServerSaid() {
        val path = "baasgateway/v1/api/18b8de83-e412-447f-8920-74bbb0663bde/library/features"
        gateway.answer("/library/features", 503, """{"errors":[{"code":"503"}]}""")
        gateway.answer("/plain", 503, "down")
        val client = OkHttpClient.Builder().addInterceptor(MockInterceptor()).build()

        client.newCall(Request.Builder().url(gateway.baseUrl + path).build()).execute().use {
            assertEquals(200, it.code)
            assertTrue(it.body!!.string().contains("\"featurename\": \"ActivatePhysicalCard\""))
        }
        // Other paths come back exactly as the server sent them.
        client.newCall(Request.Builder().url(gateway.baseUrl + "plain").build()).execute().use {
            assertEquals(503, it.code)
            assertEquals("down", it.body!!.string())
        }
        // The real call is still made for a mocked path.
        assertEquals(2, gateway.seen.size)
    }
}
