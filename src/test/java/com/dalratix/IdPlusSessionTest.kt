/*
 * Tests the device-session SDK against an in-process backend that is started afresh for each test.
 * The main test fakes a last-known GPS fix, initializes the SDK and waits for the created session
 * token. It then requests a second token and looks that token up in the endpoints' recorded
 * sessions to check the uploaded device model and latitude. The other two tests check that an
 * empty key makes initialization throw, and that a session model validates with both parts present
 * but not with either one empty.
 */
package com.dalratix

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import backend.AllEndpoints
import backend.BackendServer
import backend.IdPlusEndpoints
import com.dalratix.idplus.device.SigmaDevice
import com.dalratix.idplus.device.SigmaDeviceOptions
import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.callback.SigmaDeviceCallback
import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.sigmaDeviceSession.model.SigmaDeviceSessionModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IdPlusSessionTest {
    private lateinit var service: IdPlusEndpoints
    private lateinit var backend: BackendServer

    @Before
    fun startService() {
        val endpoints = AllEndpoints()
        service = endpoints.idPlus
        // A new AllEndpoints per test, so recorded sessions never carry over between tests.
        backend = BackendServer.start(endpoints)
    }

    @After
    fun stopService() = backend.stop()

    /**
     * Polls up to 200 times, each round advancing the main looper 50 ms and then sleeping 20 ms
     * for background threads; it returns the first non-null value, else throws.
     */
    private fun <T> await(poll: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            poll()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun sessionTokenComesBackAfterTheDeviceDataIsUploaded() {
        val app = RuntimeEnvironment.getApplication()
        // GPS is off: the SDK takes the last known fix.
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            // This latitude is what the uploaded session must carry, checked below.
            latitude = 40.7
            longitude = -74.0
        })
        var created: String? = null
        SigmaDevice.initializeSDK(app, "app-key", SigmaDeviceOptions(backend.baseUrl()), object : SigmaDeviceCallback {
            override fun onSessionCreated(sessionToken: String) { created = sessionToken }
            // Errors are ignored, so a failing init shows up only as await timing out.
            override fun onError(errorType: SigmaDeviceError, errorMessage: String?) {}
        })
        await { created }

        var token: String? = null
        SigmaDevice.getSessionToken(object : SessionTokenCallback {
            override fun onComplete(sessionToken: String) { token = sessionToken }
            override fun onError(errorType: SigmaDeviceError, message: String?) {}
        })
        val requested = await { token }

        // getValue throws if the backend never recorded this token.
        val session = service.sessions.getValue(requested)
        // The model sits in a device object nested inside the upload's device object.
        assertEquals(android.os.Build.MODEL, session.getAsJsonObject("device").getAsJsonObject("device").get("model").asString)
        assertEquals(40.7, session.getAsJsonObject("device").get("latitude").asDouble, 0.0001)
        // The requested token must differ from the one handed over at initialization.
        assertTrue(requested != created)
    }

    @Test
    fun aMissingKeyIsRefused() {
        // Passes only if initializeSDK throws at the call; an error reported through onError would
        // not count.
        val refused = runCatching {
            SigmaDevice.initializeSDK(RuntimeEnvironment.getApplication(), "", SigmaDeviceOptions(backend.baseUrl()),
                object : SigmaDeviceCallback {
                    override fun onSessionCreated(sessionToken: String) {}
                    override fun onError(errorType: SigmaDeviceError, errorMessage: String?) {}
                })
        }
        assertTrue(refused.isFailure)
    }

    @Test
    fun aSessionNeedsBothADeviceAndAToken() {
        // Both strings non-empty is valid; either one empty is refused.
        assertTrue(SigmaDeviceSessionModel("device", "token").validateData())
        assertFalse(SigmaDeviceSessionModel("device", "").validateData())
        assertFalse(SigmaDeviceSessionModel("", "token").validateData())
    }
}
