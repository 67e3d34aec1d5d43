/*
 * Feeds synthetic frames straight into DocumentFrameProcessor, with no camera, and checks its
 * detection result, crop and debug image. Each frame is a 1080 by 1920 dark canvas with one white
 * rectangle placed well inside, edge to edge, or not drawn at all. NATIVE graphics mode makes
 * Robolectric draw real pixels, so the detector has actual content to work on. One dependency
 * graph, built from a model confidence and a guiding box for that frame size, is shared by the
 * three tests.
 */
package com.dalratix.docv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.dalratix.docv.capturesdk.common.config.model.Model
import com.dalratix.docv.capturesdk.common.config.model.ScannerConfig
import com.dalratix.docv.capturesdk.core.pipeline.model.CaptureType
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType
import com.dalratix.docv.capturesdk.core.processor.frame.DocumentFrameProcessor
import com.dalratix.docv.capturesdk.di.DependencyGraph
import com.dalratix.docv.capturesdk.feature.scanner.data.DetectionCallback
import com.dalratix.docv.capturesdk.feature.scanner.data.Dimension
import com.dalratix.docv.capturesdk.feature.scanner.data.GuidingBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentFrameProcessorTest {
    /**
     * The Dimension matches the 1080 by 1920 frames that frame() draws.
     */
    private val graph = DependencyGraph(
        Model(confidence = 0.5f),
        ScannerConfig(GuidingBox(Dimension(1080, 1920), 100, 600, 880, 720))
    )

    /** A stand-in camera frame: a light card (the document) on a dark desk. */
    private fun frame(left: Float, top: Float, right: Float, bottom: Float): Bitmap {
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(40, 40, 40))
        canvas.drawRect(left, top, right, bottom, Paint().apply { color = Color.WHITE })
        return bitmap
    }

    @Test
    fun aCardInsideTheFrameIsCapturedAndCropped() {
        // The card spans 800 by 500 pixels (140 to 940 across, 660 to 1160 down), clear of every
        // edge.
        val output = DocumentFrameProcessor(graph, ScanType.LICENSE_FRONT)
            .process(frame(140f, 660f, 940f, 1160f), CaptureType.AUTO)

        assertTrue(output.detectionMetric.isSuccess)
        val crop = output.croppedBitmap!!
        // The crop holds the card, which is wider than tall.
        assertTrue("${crop.width}x${crop.height}", crop.width > crop.height)
        assertNotNull(output.debugImage)
        assertNotNull(output.detectionMetric.capturedImage)
    }

    @Test
    fun aCardTouchingTheEdgeIsTooClose() {
        // It spans the full 1080 width, so it touches both side edges.
        val output = DocumentFrameProcessor(graph, ScanType.LICENSE_FRONT)
            .process(frame(0f, 660f, 1080f, 1160f), CaptureType.AUTO)

        assertFalse(output.detectionMetric.isSuccess)
        assertEquals(DetectionCallback.DOCUMENT_TOO_CLOSE, output.detectionMetric.detectionCallback)
        assertNull(output.croppedBitmap)
    }

    @Test
    fun anEmptyDeskFindsNoDocument() {
        // A zero-size rectangle draws nothing, leaving a plain dark frame.
        val output = DocumentFrameProcessor(graph, ScanType.LICENSE_FRONT)
            .process(frame(0f, 0f, 0f, 0f), CaptureType.MANUAL)

        assertFalse(output.detectionMetric.isSuccess)
        // No debug image is made when nothing is found.
        assertNull(output.debugImage)
    }
}
