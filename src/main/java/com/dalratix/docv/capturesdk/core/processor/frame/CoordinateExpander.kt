package com.dalratix.docv.capturesdk.core.processor.frame

import android.graphics.Bitmap
import com.dalratix.docv.capturesdk.feature.scanner.data.Dimension
import com.dalratix.docv.capturesdk.feature.scanner.data.GuidingBox

/**
 * Corner geometry of the frame processor. Corners are 12 values: x, y and confidence of the four
 * corners. Gaps are in pixels; the expansion ratio grows a crop by that percentage of its size.
 */
internal object CoordinateExpander {

    /** Shifts every x (horizontal) or y by -padding: from the squared bitmap back to the frame. */
    fun expand(corners: List<Float>, padding: Float, horizontal: Boolean): List<Float> {
        val list = corners.toMutableList()
        if (list.size < 12) return list
        val offset = if (horizontal) 0 else 1
        for (i in 0 until 4) list[i * 3 + offset] = list[i * 3 + offset] - padding
        return list
    }

    /** The smallest distance (pixels) of a corner to the frame's edge. */
    fun measureMinGap(corners: List<Float>, frame: Dimension): Float {
        if (corners.size < 12) return 0f
        var gap = Float.MAX_VALUE
        for (i in 0 until 4) {
            val x = corners[i * 3]
            val y = corners[i * 3 + 1]
            gap = minOf(gap, x, frame.w - x, y, frame.h - y)
        }
        return gap
    }

    /** Every corner keeps at least ratio pixels from the edge (always true when expansion is off). */
    fun isWithinTolerance(corners: List<Float>, frame: Dimension, expansionEnabled: Boolean, ratio: Float): Boolean =
        !expansionEnabled || measureMinGap(corners, frame) >= ratio

    /** The least gap (pixels) a document may keep: a fiftieth of the guiding box's margin, at least 1. */
    fun minAllowedGap(box: GuidingBox): Float = maxOf(1f, minOf(box.leftTopX, box.leftTopY) / 50f)

    /**
     * The document cut out of the squared bitmap: the corners' bounding box (frame coordinates,
     * moved onto the squared bitmap) grown by ratio percent of its size. Null without corners.
     */
    fun createCropBitmap(
        confidences: FloatArray?,
        corners: List<Float>,
        frame: Dimension,
        squared: Bitmap,
        modelInput: Bitmap,
        ratio: Float
    ): Bitmap? {
        if (confidences == null || corners.size < 12) return null
        val padX = (squared.width - frame.w) / 2f
        val padY = (squared.height - frame.h) / 2f
        val xs = (0 until 4).map { corners[it * 3] + padX }
        val ys = (0 until 4).map { corners[it * 3 + 1] + padY }
        val growX = (xs.maxOrNull()!! - xs.minOrNull()!!) * ratio / 100
        val growY = (ys.maxOrNull()!! - ys.minOrNull()!!) * ratio / 100
        val left = (xs.minOrNull()!! - growX).toInt().coerceIn(0, squared.width - 1)
        val top = (ys.minOrNull()!! - growY).toInt().coerceIn(0, squared.height - 1)
        val right = (xs.maxOrNull()!! + growX).toInt().coerceIn(left + 1, squared.width)
        val bottom = (ys.maxOrNull()!! + growY).toInt().coerceIn(top + 1, squared.height)
        return Bitmap.createBitmap(squared, left, top, right - left, bottom - top)
    }
}
