/*
 * Checks the shared Retrofit setup in two ways. First, createRetrofit must refuse a base URL that
 * lacks a trailing slash and keep one that has it. Second, a GatewayService call must reach a
 * LocalGateway at the URL set in NetworkStatic.config and return the body parsed into the reply
 * type. The config is set before the call is made, and the gateway is closed by use when the block
 * ends.
 */
package com.aldania.networkcorelib.base

import com.aldania.networkcorelib.LocalGateway
import com.aldania.networkcorelib.gateway.GatewayService
import com.aldania.networkcorelib.gateway.NetworkStatic
import com.aldania.networkcorelib.gateway.data.Configuration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RetrofitManagerTest {

    @Test
    fun baseUrlWithoutTrailingSlashIsRefused() {
        // Retrofit's builder rejects such a URL with an IllegalArgumentException, so the test
        // matches the start of its message rather than the whole text.
        val e = assertThrows(IllegalArgumentException::class.java) {
            RetrofitManager.createRetrofit("http://127.0.0.1:8080/gateway")
        }
        assertTrue(e.message!!.startsWith("baseUrl must end in /"))
        // With the slash the same address is accepted.
        assertEquals("http://127.0.0.1:8080/gateway/",
            RetrofitManager.createRetrofit("http://127.0.0.1:8080/gateway/").baseUrl().toString())
    }

    @Test
    fun gatewayCallGoesToTheConfiguredUrlAndComesBackParsed() {
        LocalGateway().use { gateway ->
            gateway.answer("/gbr/library/features", 200,
                """{"library":{"features":[{"featurename":"Vault","versionid":"1","attribute":"{}","featurestatus":"enabled"}]}}""")
            NetworkStatic.config = Configuration(gateway.baseUrl, 0, "local")

            val reply = runBlocking {
                // await suspends until the reply arrives, so runBlocking returns the parsed body,
                // or throws if the call fails.
                GatewayService.service.getFeatures(xgreenforgeheader = mapOf("request-id" to "r1")).await()
            }

            assertEquals("Vault", reply.library!!.features.single().featurename)
            val seen = gateway.seen.single()
            // The request path carries the service's fixed prefix in front of the endpoint path
            // that the stub was answered with.
            assertEquals("/baasgateway/v1/api/gbr/library/features", seen.path)
            // Headers passed in the xgreenforgeheader map reach the server under the same names
            // and values.
            assertEquals("r1", seen.headers["request-id"])
        }
    }
}
