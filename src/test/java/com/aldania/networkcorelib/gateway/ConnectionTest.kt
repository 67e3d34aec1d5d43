/*
 * Drives the connection classes against a LocalGateway and checks how each reply becomes a
 * response object. It covers parsed success with its status, error bodies with their code,
 * unreadable or missing replies mapped to NetworkErrorCodes, a bodyless logout, a query parameter
 * and a Parcel round trip. Before each test, NetworkStatic.config points at the gateway and the
 * session holds an access token; after each test the gateway is closed. NetworkStatic is shared
 * state, so a test that repoints it, like the unreachable-port one, relies on the next @Before to
 * point it back.
 */
package com.aldania.networkcorelib.gateway

import android.os.Parcel
import com.aldania.networkcorelib.LocalGateway
import com.aldania.networkcorelib.base.NetworkErrorCodes
import com.aldania.networkcorelib.connections.auth.data.AuthConnection
import com.aldania.networkcorelib.connections.externalcards.ExternalCardsConnection
import com.aldania.networkcorelib.connections.externalcards.data.GetDebitCardsResponse
import com.aldania.networkcorelib.connections.featuremanagement.FeatureManagementConnection
import com.aldania.networkcorelib.connections.featuremanagement.data.FeatureStatus
import com.aldania.networkcorelib.connections.transactions.TransactionsConnection
import com.aldania.networkcorelib.gateway.data.Configuration
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConnectionTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and its own list
     * of seen requests.
     */
    private val gateway = LocalGateway()
    private val features = "/gbr/library/features"

    @Before
    fun point() {
        NetworkStatic.config = Configuration(gateway.baseUrl, 0, "local")
        NetworkStatic.session.accessToken = "tok"
    }

    @After
    fun stop() = gateway.close()

    @Test
    fun successIsParsedWithStatus200AndGatewayHeaders() {
        gateway.answer(features, 200,
            """{"library":{"features":[{"featurename":"Vault","versionid":"1","attribute":"{}","featurestatus":"maintenancemode"}]}}""")

        // The connection runs its call inside the coroutine and hands back a response object even
        // on failure, so the checks below look at its fields, not at an exception.
        val reply = runBlocking { FeatureManagementConnection().getFeatures() }

        assertTrue(reply.isResponseSuccessful)
        assertEquals(FeatureStatus.maintenancemode, reply.library!!.features.single().featurestatus)
        val headers = gateway.seen.single().headers
        // The token set in @Before goes out as a Bearer authorization header, together with the
        // fixed application and device headers.
        assertEquals("Bearer tok", headers["authorization"])
        assertEquals(NetworkStatic.APPLICATION_ID, headers["application-id"])
        assertEquals("4", headers["device-type-key"])
        // The request id is generated by the connection, so only its presence is checked, not its
        // value.
        assertFalse(headers["request-id"].isNullOrEmpty())
    }

    @Test
    fun errorBodyIsParsedAndCarriesTheHttpStatus() {
        // The error body is an array wrapping the errors object; its string code arrives as the
        // Int errorCode, while httpCode keeps the 400.
        gateway.answer(features, 400, """[{"errors":[{"code":"4021","description":"locked"}]}]""")

        val reply = runBlocking { FeatureManagementConnection().getFeatures() }

        assertEquals(400, reply.httpCode)
        assertEquals(4021, reply.errorCode)
        // A reply with an error status is never marked successful, even though its body parsed.
        assertFalse(reply.isResponseSuccessful)
    }

    @Test
    fun unreadableErrorBodyStillGivesTheStatus() {
        gateway.answer(features, 502, "bad gateway")
        val reply = runBlocking { FeatureManagementConnection().getFeatures() }
        assertEquals(502, reply.httpCode)
        // A body that is not JSON still keeps the 502 in httpCode, and errorCode falls back to the
        // generic network code.
        assertEquals(NetworkErrorCodes.ERROR_GENERIC_NETWORK_EXCEPTION, reply.errorCode)
    }

    @Test
    fun unreachableGatewayMapsToTheGenericNetworkCode() {
        // Binding port 0 gets a free port, and use closes the socket at once, so nothing listens
        // there and the connection is refused.
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        NetworkStatic.config = Configuration("http://127.0.0.1:$closedPort/", 0, "closed")

        val reply = runBlocking { FeatureManagementConnection().getFeatures() }

        // With no HTTP reply at all, the generic network code goes into httpCode itself, and the
        // failure is not reported as a cancellation.
        assertEquals(NetworkErrorCodes.ERROR_GENERIC_NETWORK_EXCEPTION, reply.httpCode)
        assertFalse(reply.isResponseCancelled)
    }

    @Test
    fun bodylessCallReportsTheStatusOfTheReply() {
        gateway.answer("/auth/token/logout", 200, "")
        assertEquals(200, runBlocking { AuthConnection().logOut() }.httpCode)

        // logOut has no body to parse, so its result carries only the status; a 401 comes back as
        // NetworkErrorCodes.ERROR_HTTP_UNAUTHORIZED.
        gateway.answer("/auth/token/logout", 401, """{"errors":[{"code":"401"}]}""")
        assertEquals(NetworkErrorCodes.ERROR_HTTP_UNAUTHORIZED, runBlocking { AuthConnection().logOut() }.httpCode)
    }

    @Test
    fun amountMerchantAndStatusSearchAsksForTheCallersPageSize() {
        gateway.answer("/searchtransactions", 200, "{}")
        runBlocking {
            TransactionsConnection().getSearchedTransactions(pageIndex = 0, pageSize = 20, startDate = null, endDate = null, merchantName = "Cafe")
        }
        // The page size the caller passes is sent as the count query parameter; the path is the
        // assertion message, so a failure shows the whole query.
        assertTrue(gateway.seen.single().path, gateway.seen.single().path.contains("count=20"))
    }

    @Test
    fun debitCardsKeepTheirCardsAndLimitThroughAParcel() {
        gateway.answer("/externalcards", 200,
            """{"maxcardsallowed":3,"externalcards":[{"bankname":"First Bank","pan":"4242"}]}""")
        val cards = runBlocking { ExternalCardsConnection().getDebitCards("acc1") }

        // As an Intent or saved state carries it: written to a parcel and read back.
        val parcel = Parcel.obtain()
        // Writing, then rewinding to position 0 before reading, is needed because readParcelable
        // starts at the parcel's current data position.
        parcel.writeParcelable(cards, 0)
        parcel.setDataPosition(0)
        // The typed readParcelable overload comes from newer Android releases, which the sdk 35
        // config provides; the result is non-null only if the class reads itself back.
        val copy = parcel.readParcelable(javaClass.classLoader, GetDebitCardsResponse::class.java)!!
        parcel.recycle()

        assertEquals(3, copy.maxcardsallowed)
        assertEquals(listOf("First Bank" to "4242"), copy.externalcards!!.map { it.bankname to it.pan })
    }
}
