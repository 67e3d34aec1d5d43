// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import com.dalratix.docv.capturesdk.core.pipeline.model.CaptureType
import com.dalratix.docv.capturesdk.feature.scanner.data.Dimension
import com.dalratix.docv.capturesdk.feature.scanner.data.ViewDimensions

object ImageUtils {
    /** Corners may be pushed outwards by the expansion ratio. */
    var isCornerExpansionEnabled: Boolean = true

    fun getDimens(bitmap: Bitmap): Dimension = Dimension(bitmap.width, bitmap.height)

    /** The bitmap centred on a black square whose side is its longer side. */
    fun getSquaredBitmap(bitmap: Bitmap): Bitmap {
        val side = maxOf(bitmap.width, bitmap.height)
        val squared = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(squared)
        canvas.drawColor(Color.BLACK)
        canvas.drawBitmap(bitmap, (side - bitmap.width) / 2f, (side - bitmap.height) / 2f, null)
        return squared
    }

    fun rotateImage(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The part of the frame under the guiding box (the box is in its container's pixels). */
    fun cropDoc(bitmap: Bitmap, view: ViewDimensions, captureType: CaptureType): Bitmap {
        val sx = bitmap.width.toFloat() / view.container.width
        val sy = bitmap.height.toFloat() / view.container.height
        val left = (view.guidingBox.leftTopX * sx).toInt().coerceIn(0, bitmap.width - 1)
        val top = (view.guidingBox.leftTopY * sy).toInt().coerceIn(0, bitmap.height - 1)
        val width = (view.guidingBox.width * sx).toInt().coerceIn(1, bitmap.width - left)
        val height = (view.guidingBox.height * sy).toInt().coerceIn(1, bitmap.height - top)
        return Bitmap.createBitmap(bitmap, left, top, width, height)
    }

    /** Scales corner x/y from the model input's size to the target's; a mutable list is changed in place. */
    fun scaleIddModelCoordinates(corners: List<Float>, target: Dimension, modelInput: Dimension): List<Float> {
        val list = corners as? MutableList<Float> ?: corners.toMutableList()
        if (list.size < 12) return list
        for (i in 0 until 4) {
            list[i * 3] = list[i * 3] * target.w / modelInput.w
            list[i * 3 + 1] = list[i * 3 + 1] * target.h / modelInput.h
        }
        return list
    }

    /** The square around the corners' bounding box, not reaching past 0. */
    fun calculateRectForSquareCrop(corners: List<Float>): Rect {
        val xs = (0 until 4).map { corners[it * 3] }
        val ys = (0 until 4).map { corners[it * 3 + 1] }
        val rect = Rect(xs.minOrNull()!!.toInt(), ys.minOrNull()!!.toInt(), xs.maxOrNull()!!.toInt(), ys.maxOrNull()!!.toInt())
        val side = maxOf(rect.width(), rect.height(), 1)
        val left = maxOf(0, rect.centerX() - side / 2)
        val top = maxOf(0, rect.centerY() - side / 2)
        return Rect(left, top, left + minOf(side, rect.right - left + side), top + minOf(side, rect.bottom - top + side))
            .let { Rect(it.left, it.top, it.left + side, it.top + side) }
    }

    /** The model input with the found corners marked; null without a detection. */
    fun processForDebugImage(corners: FloatArray?, modelInput: Bitmap, ratio: Float): Bitmap? {
        if (corners == null || corners.size < 12) return null
        val debug = modelInput.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint().apply { color = Color.GREEN; strokeWidth = 3f }
        val canvas = Canvas(debug)
        for (i in 0 until 4) {
            canvas.drawCircle(corners[i * 3], corners[i * 3 + 1], 4f + ratio / 2, paint)
        }
        return debug
    }
}
