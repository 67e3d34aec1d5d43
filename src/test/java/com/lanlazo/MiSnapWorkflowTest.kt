/*
 * Drives the MiSnap workflow activity under Robolectric with a shadow back camera. One test grants
 * camera permission, clicks through the tutorial and the capture button, feeds a generated JPEG to
 * the camera's registered picture callback and polls until the activity finishes with the image.
 * The other two check refusal without job settings, cancellation when camera permission is denied,
 * and the window flag and orientation set by create. Each test builds its activity from
 * captureIntent, and idle advances the main looper so posted work runs between steps.
 */
package com.lanlazo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Looper
import com.aldania.go2bank.R
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.MiSnapWorkflowActivity_UX2
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.workflow.CameraWorkflow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The MiSnap workflow activity as a caller starts it: first-time tutorial, then Robolectric's
 * camera, whose picture (a plain stand-in JPEG) the analysis accepts, and the image goes back to the
 * caller. Then its refusals: no job settings, no camera permission.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MiSnapWorkflowTest {
    /**
     * The Robolectric application supplies the package manager, permission grants and intent
     * context for every test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun aPhoneWithABackCamera() {
        // Registers camera id 0 as back-facing and mounted at 90 degrees, so the shadow camera
        // system reports one back camera to the activity.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // Declares the camera feature, so a hasSystemFeature check for the camera answers true.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
    }

    /**
     * Passing null leaves out the job-settings extra entirely, which is the input the refusal test
     * needs; otherwise the settings go in as a JSON string under that key.
     */
    private fun captureIntent(settings: String?) = Intent(app, MiSnapWorkflowActivity_UX2::class.java).apply {
        if (settings != null) putExtra("misnap.lanlazo.com.JobSettings", settings)
    }

    /**
     * Runs main-looper tasks that fall due within the next 50 ms of looper time, so posted
     * callbacks and short delays run before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** A plain stand-in picture: one grey, as the camera's JPEG callback hands it over. */
    private fun picture(level: Int): ByteArray {
        // Builds a uniform 640x480 image; level is each RGB channel from 0 to 255, so 128 gives
        // mid grey.
        val bitmap = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(android.graphics.Color.rgb(level, level, level))
        // Encodes at JPEG quality 90; the class-level native graphics mode makes this compress,
        // and the later decodeByteArray, run real image code.
        return java.io.ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    @Test
    fun aCaptureReturnsTheImageToTheCaller() {
        // Granting CAMERA before setup means the activity does not stop at a permission request,
        // unlike the denial case below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // setup runs create, start, postCreate, resume and visible, so the first screen is showing
        // before the tutorial button is clicked.
        val activity = Robolectric.buildActivity(
            MiSnapWorkflowActivity_UX2::class.java,
            captureIntent("""{"MiSnapDocumentType":"CheckFront","MiSnapCaptureMode":2}""")
        ).setup().get()
        idle()

        // the first-time tutorial, then the camera with the overlay's capture button
        activity.findViewById<android.view.View>(R.id.tutorialButton).performClick()
        idle()
        // The test reads the workflow object directly to check its state number and reach its
        // camera wrapper.
        val workflow = activity.workflow
        assertEquals(5, workflow.currentState)
        val camera = workflow.camera.camera
        // Checks through the shadow that preview was started on the workflow's Camera instance
        // before the capture click.
        assertTrue(shadowOf(camera).isPreviewing)
        activity.findViewById<android.view.View>(R.id.captureButton).performClick()

        // the camera hardware answers the picture request with its JPEG
        val jpeg = ReflectionHelpers.getField<Camera.PictureCallback>(camera, "mJpegCallback")
        // Calling the callback directly plays the part of the hardware answering the picture
        // request.
        jpeg.onPictureTaken(picture(128), camera)
        // The loop gives background work real time with Thread.sleep, then idles the main looper
        // to run posted results. It stops when the activity finishes or after 10,000 ms of
        // wall-clock time, and on timeout the next assertion fails.
        val end = System.currentTimeMillis() + 10000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("SuccessStillCamera", result.getStringExtra(CameraWorkflow.RESULT_CODE))
        // The !! fails the test at once if the result carries no image bytes.
        val image = result.getByteArrayExtra(CameraWorkflow.RESULT_PICTURE_DATA)!!
        // decodeByteArray returns null for bytes that are not a decodable image, so this checks
        // that the returned bytes form a real image.
        assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.size))
        // Checks that the activity released the camera once it finished.
        assertTrue(shadowOf(camera).isReleased)
    }

    @Test
    fun missingSettingsAreRefusedAndADeniedCameraCancels() {
        // finishing in onCreate: Android goes on to onDestroy, not onResume
        val refused = Robolectric.buildActivity(MiSnapWorkflowActivity_UX2::class.java, captureIntent(null)).create().get()
        // Without the job-settings extra the activity finishes during create, with
        // RESULT_CANCELED.
        assertTrue(refused.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).resultCode)

        // No permission is granted here, so setup leads the activity to request CAMERA, which the
        // shadow records instead of showing a dialog.
        val denied = Robolectric.buildActivity(
            MiSnapWorkflowActivity_UX2::class.java,
            captureIntent("""{"MiSnapDocumentType":"CheckFront"}""")
        ).setup().get()
        idle()
        val request = shadowOf(denied).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // The shadow does not answer the request itself, so the test delivers the denial by
        // calling onRequestPermissionsResult with the recorded request code and permissions.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(denied.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(denied).resultCode)
        // A denial also puts the "Cancelled" result code string in the result intent.
        assertEquals("Cancelled", shadowOf(denied).resultIntent.getStringExtra(CameraWorkflow.RESULT_CODE))
    }

    @Test
    fun settingsWithoutColorOverridesStillSecureTheWindowAndSetOrientation() {
        // create alone is enough, because the window flag and the requested orientation are both
        // checked right after it.
        val activity = Robolectric.buildActivity(
            MiSnapWorkflowActivity_UX2::class.java,
            captureIntent("""{"MiSnapDocumentType":"CheckFront"}""")
        ).create().get()
        val flags = activity.window.attributes.flags
        // FLAG_SECURE is one bit of the flags mask, so it is tested with a bitwise and rather than
        // an equality check.
        assertTrue((flags and android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0)
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
    }
}
