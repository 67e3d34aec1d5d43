/*
 * Drives the MiSnap hybrid controller and cameras with generated frames instead of a device
 * camera. controller() wires a static-image camera into a preview view and a controller with
 * document and barcode analyzers, then starts it. The tests push a JPEG through onPictureTaken or
 * NV21 frames through onPreviewFrame, and read results from the controller's LiveData or from
 * AnalyzerResult events on the default EventBus. The replay tests build a ReplayCamera directly:
 * one checks that loading without frames returns false, the other that a tick on a surface that
 * gives no canvas still reaches the frame handlers.
 */
package com.lanlazo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import com.lanlazo.misnap.analyzer.AnalyzerResult
import com.lanlazo.misnap.analyzer.DocumentAnalyzer
import com.lanlazo.misnap.barcode.analyzer.BarcodeAnalyzer
import com.lanlazo.misnap.barcode.analyzer.BarcodeDetector
import com.lanlazo.misnap.camera.CameraApi
import com.lanlazo.misnap.FrameHandler
import com.lanlazo.misnap.camera.CameraPreviewView
import com.lanlazo.misnap.camera.ReplayCamera
import com.lanlazo.misnap.camera.StaticImageCamera
import com.lanlazo.misnaphybridcontroller.MiSnapHybridController
import com.lanlazo.misnaphybridcontroller.MiSnapHybridControllerResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSurfaceView
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MiSnapCaptureTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A plain stand-in frame: one grey of the given level, as a JPEG (what a picture callback hands over). */
    private fun picture(level: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(level, level, level))
        // Compressed at quality 90, and later decoded with BitmapFactory to prove the bytes are a
        // valid image.
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    /** An NV21 preview frame of one luminance level. */
    private fun previewFrame(level: Int) = ByteArray(640 * 480 * 3 / 2) { if (it < 640 * 480) level.toByte() else 128.toByte() }

    private fun controller(): Pair<CameraPreviewView, MiSnapHybridController> {
        val camera = StaticImageCamera(app, "none", 100, 201, false, 0)
        val preview = CameraPreviewView(app, camera, 640, 480, 0)
        val controller = MiSnapHybridController(
            app, preview, DocumentAnalyzer(), BarcodeAnalyzer(app, JSONObject(), 0, 0), BarcodeDetector(), JSONObject()
        )
        // Started here so that frames the tests push are analyzed.
        controller.start()
        return preview to controller
    }

    /**
     * Polls up to 200 rounds, each advancing the main looper 20 ms and then sleeping 10 ms, and
     * returns the first non-null value, else throws.
     */
    private fun <T> await(poll: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            poll()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aManualCaptureReturnsItsImage() {
        val (preview, controller) = controller()
        var result: MiSnapHybridControllerResult? = null
        // observeForever needs no lifecycle owner; the value is set as the main looper runs, which
        // await drives.
        controller.result.observeForever { result = it }

        // A manual capture, simulated by handing the JPEG straight to the preview's picture
        // callback.
        preview.onPictureTaken(picture(128))

        val captured = await { result }
        assertNotNull(android.graphics.BitmapFactory.decodeByteArray(captured.finalFrame, 0, captured.finalFrame.size))
        // The plain grey frame holds no barcode, so the data comes back as an empty string.
        assertEquals("", captured.barcodeData)
    }

    class Codes {
        val codes = mutableListOf<Int>()
        /**
         * Locked because the test thread reads the list while EventBus delivers results to it.
         */
        @Subscribe fun on(result: AnalyzerResult) { synchronized(codes) { codes += result.resultCode } }
    }

    @Test
    fun aGoodPreviewFrameIsHeldBackFirstAndADarkOneIsRefused() {
        val codes = Codes()
        EventBus.getDefault().register(codes)
        try {
            val (preview, _) = controller()
            // Level 10 is dark; waiting for its result before the next frame keeps the two codes
            // in a known order.
            preview.onPreviewFrame(previewFrame(10))
            await { synchronized(codes.codes) { codes.codes.firstOrNull() } }
            preview.onPreviewFrame(previewFrame(128))
            await { synchronized(codes.codes) { if (codes.codes.size >= 2) true else null } }
            // The dark frame is refused as TOO_DARK, and the mid-grey one gets HOLD_STILL rather
            // than being taken at once.
            assertEquals(listOf(AnalyzerResult.TOO_DARK, AnalyzerResult.HOLD_STILL), synchronized(codes.codes) { codes.codes.toList() })
        } finally {
            // Unregistered in finally so the default bus keeps no subscriber into later tests.
            EventBus.getDefault().unregister(codes)
        }
    }

    /** A replay with no frame left (here: a folder without frames) loads nothing and says so, without throwing. */
    @Test
    fun aReplayWithNoFrameLeftLoadsNothing() {
        assertFalse(ReplayCamera(app, "replay", 100, 201, false, 0).loadImage())
    }

    /** A replay tick while the surface cannot be drawn on still hands its frame on, and posts back no canvas. */
    @Test
    fun aReplayTickOnASurfaceNotReadyHandsItsFrameOn() {
        val camera = ReplayCamera(app, "replay", 100, 201, false, 0)
        val preview = CameraPreviewView(app, camera, 640, 480, 0)
        var frames = 0
        // Counts every frame handed on, whether or not anything was drawn.
        preview.frameHandlers += object : FrameHandler {
            override fun handlePreviewFrame(data: ByteArray?, height: Int, width: Int, format: Int, docType: Int, rotation: Int) { frames++ }
            override fun handleManuallyCapturedFrame(data: ByteArray?, height: Int, width: Int, docType: Int, rotation: Int) {}
        }
        // As Android's holder: lockCanvas gives null while the surface is not ready, and a canvas it did not give out is refused.
        camera.setPreviewDisplay(object : ShadowSurfaceView.FakeSurfaceHolder() {
            override fun unlockCanvasAndPost(canvas: Canvas?) = throw IllegalArgumentException("canvas object must be the same instance that was previously returned by lockCanvas")
        })
        camera.setPreviewCallback(preview)
        // as start() leaves it once a frame has loaded
        camera.ready = true
        // Frame bytes set directly, as a loaded replay frame would leave them.
        camera.frameData = previewFrame(128)
        camera.startPreview()
        // 600 ms of looper time lets the replay tick run, and exactly one frame must reach the
        // handler.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(1, frames)
    }
}
