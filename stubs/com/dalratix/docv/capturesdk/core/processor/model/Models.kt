// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.core.processor.model

import android.graphics.Bitmap
import android.graphics.Rect
import com.dalratix.docv.capturesdk.feature.scanner.data.DetectionCallback
import com.dalratix.docv.capturesdk.feature.scanner.data.Dimension
import com.dalratix.docv.capturesdk.feature.scanner.data.ViewDimensions

enum class DetectionType { CORNER }

/** What one frame's detection found: whether it is usable, its measure (mean corner confidence) and the corners. */
data class DetectionMetric(
    val type: DetectionType,
    val isSuccess: Boolean,
    val measure: Float,
    val message: String?,
    val corners: List<Float>,
    val expansionRatio: Float = 0f,
    val capturedImage: Bitmap? = null,
    val detectionCallback: DetectionCallback? = null,
    val dimension: Dimension? = null
)

/** The frame's metric, the document cropped from it, and the debug image (on success only). */
data class ProcessOutput(val detectionMetric: DetectionMetric, val croppedBitmap: Bitmap?, val debugImage: Bitmap?)

data class ProcessResult(
    val outputBitmap: Bitmap,
    val modelList: List<Float>,
    val modelProcessedBitmap: Bitmap,
    val modelProcessedRawData: Pair<FloatArray, FloatArray>?
)

data class SquareCroppedProcessResult(val squareCropRect: Rect, val processResult: ProcessResult)

data class LicenseProcessingData(
    val outputBitmap: Bitmap,
    val modelInputBitmap: Bitmap,
    val modelProcessedRawData: Pair<FloatArray, FloatArray>?,
    val modelList: List<Float>,
    val originalBitmap: Bitmap
)

data class PassportExpansionData(
    val paddedSquaredBitmapRes: Dimension,
    val paddedScaledDownBitmapRes: Dimension,
    val processedBitmapRes: Dimension,
    val originalBitmapRes: Dimension,
    val cropViewDimension: ViewDimensions
)
