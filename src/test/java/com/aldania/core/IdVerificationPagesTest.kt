/*
 * Walks the demo customer through ID verification for a credit builder loan held with the "idv"
 * cure. pictureTheId opens the loan on the server, puts its tile on the home screen, grants a back
 * camera and the camera permission, then logs in, chooses a driver's license and takes both
 * pictures. The camera's surface and its JPEG callback are driven by hand. The two tests then
 * submit, one against a working server and one with verification set to failing. tearDown clears
 * the failure and removes the loan, so each test opens a fresh one.
 */
package com.aldania.core

import android.Manifest
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import backend.AllEndpoints
import backend.BackendServer
import backend.CblEndpoints
import com.aldania.core.features.idv.view.CameraSourcePreview
import com.aldania.go2bank.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers

/**
 * The app's ID verification, as the home's credit builder loan tile opens it for a loan held for the
 * identity cure ("idv"): the ID types the gateway allows, the instructions, the pictures of the ID's
 * two sides from the phone's camera, and the verification's result.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class IdVerificationPagesTest {

    private val host = AndroidHost()
    /**
     * A getter, so demo is read from the customer list on each use rather than kept as one object.
     */
    private val demo get() = all.app.customers[0]

    @After
    fun tearDown() {
        host.finish()
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
        // failing is put back and the CBL account removed, so the next test's openLoan starts from
        // a customer without a loan.
        all.verification.failing = false
        demo.accounts.removeIf { it.productCode == "CBL" }
    }

    /**
     * Asserts that runUntil met the condition, with the visible texts as the failure message.
     */
    private fun waitFor(done: () -> Boolean) = assertTrue(host.visibleTexts().toString(), host.runUntil(done = done))

    /** A picture of the side shown: the camera's preview surface comes up, the button, the camera's JPEG. */
    private fun takePicture(side: String) {
        waitFor { host.visibleTexts().contains(side) }
        val preview = host.current!!.findViewById<CameraSourcePreview>(R.id.camera_preview)
        // The preview's first child is taken to be its SurfaceView; the test calls surfaceCreated
        // on every callback of the fake holder itself, as a real surface coming up would, and
        // toList copies them so a callback that changes the list cannot disturb the loop.
        val surface = preview.getChildAt(0) as SurfaceView
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        host.tapText("Take picture")
        // The camera and the JPEG callback registered by the Take picture tap are read from
        // private fields. The callback is then called directly with a JPEG made from a blank 320
        // by 200 bitmap at quality 90.
        val camera = ReflectionHelpers.getField<Camera>(preview.cameraSource!!, "camera")
        val jpeg = ReflectionHelpers.getField<Camera.PictureCallback>(camera, "mJpegCallback")
        val bitmap = android.graphics.Bitmap.createBitmap(320, 200, android.graphics.Bitmap.Config.ARGB_8888)
        jpeg.onPictureTaken(java.io.ByteArrayOutputStream().also {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray(), camera)
        // Submit shows once the taken picture has been handled.
        waitFor { host.visibleTexts().contains("Submit") }
    }

    /** The demo customer's loan held for the identity cure; the tile, the ID choice, the instructions, both pictures. */
    private fun pictureTheId() {
        // Opens a loan for the demo customer and marks it held for the "idv" cure, which is what
        // makes the tile lead to ID verification.
        CblEndpoints.openLoan(demo, "5").cure = "idv"
        // Removed and then added, so the tile sits at index 1 exactly once, whatever an earlier
        // test left.
        all.app.tiles.remove("CreditBuilderLoan")
        all.app.tiles.add(1, "CreditBuilderLoan")
        // A back-facing camera is registered and the CAMERA permission granted, so the capture
        // pages can open a camera without asking for permission.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        waitFor { host.visibleTexts().contains("Credit builder loan") }
        // Gives the home 1000 ms of settling after the tile's text shows, before the tile is
        // tapped.
        host.settle(1000)
        host.tapText("Credit builder loan")

        waitFor { host.visibleTexts().containsAll(listOf("Which ID will you use?", "Driver's license", "State ID", "Passport")) }
        host.tapText("Driver's license")
        host.tapText("Next")
        waitFor { host.visibleTexts().contains("Take pictures of your ID") }
        host.tapText("Continue")
        waitFor { host.visibleTexts().contains("Take a picture of the front and back of your driver's license.") }
        // Each placeholder opens the capture page for its side; the front is done before the back.
        host.current!!.findViewById<View>(R.id.front_placeholder).performClick()
        takePicture("Front of your ID")
        host.current!!.findViewById<View>(R.id.back_placeholder).performClick()
        takePicture("Back of your ID")
        // Submit is enabled only once both sides have pictures.
        assertTrue(host.current!!.findViewById<View>(R.id.submit_button).isEnabled)
    }

    @Test
    fun theLoansIdentityCureIsVerifiedWithPicturesOfTheId() {
        pictureTheId()
        host.tapText("Submit")
        waitFor { host.visibleTexts().containsAll(listOf("Your identity is verified", "OK")) }
        // A successful verification clears the loan's cure on the server.
        assertEquals("the loan's hold is lifted", null, demo.accounts.first { it.productCode == "CBL" }.cure)
        host.tapText("OK")
        waitFor { host.visibleTexts().contains("Credit builder loan") }
    }

    @Test
    fun aServerErrorLeavesTheHoldAndOffersToTryAgain() {
        pictureTheId()
        // failing is set only after both pictures are taken, so only the upload fails.
        all.verification.failing = true
        host.tapText("Submit")
        waitFor { host.visibleTexts().containsAll(listOf("We could not send the pictures of your ID. Please try again.", "Try again")) }
        // After the failure the loan is still held with "idv", and Try again returns to the page
        // with Submit.
        assertEquals("idv", demo.accounts.first { it.productCode == "CBL" }.cure)
        host.tapText("Try again")
        waitFor { host.visibleTexts().contains("Submit") }
    }

    companion object {
        private val all = AllEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(all)
            System.setProperty(GDApplication.GATEWAY_URL, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}
