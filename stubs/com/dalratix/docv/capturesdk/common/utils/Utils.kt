// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.common.utils

import com.dalratix.docv.capturesdk.feature.scanner.data.GuidingBox

object Utils {
    const val CORNER_CONFIDENCE = 0.5f

    /** All four corners (x, y, confidence each) are there with enough confidence. */
    fun cornersFound(corners: FloatArray): Boolean =
        corners.size >= 12 && (0 until 4).all { corners[it * 3 + 2] >= CORNER_CONFIDENCE }

    /** Splits the detector's output into its orientation confidence and its 12 corner values. */
    fun separateHorizontalConfArray(output: FloatArray): Pair<FloatArray, FloatArray> =
        Pair(output.copyOfRange(0, 1), output.copyOfRange(1, minOf(output.size, 13)))
}

/** The frame's measure: the mean confidence of its corners (0 without any). */
fun calcMeasure(corners: FloatArray?): Float {
    if (corners == null || corners.size < 12) return 0f
    return (0 until 4).map { corners[it * 3 + 2] }.average().toFloat()
}

/** The guiding box grown by ratio of its size on every side, kept inside its parent. */
fun getScaledGuidingBoxArea(box: GuidingBox, ratio: Float): GuidingBox {
    val dx = (box.width * ratio).toInt()
    val dy = (box.height * ratio).toInt()
    val left = maxOf(0, box.leftTopX - dx)
    val top = maxOf(0, box.leftTopY - dy)
    val right = minOf(box.parentDimension.w, box.leftTopX + box.width + dx)
    val bottom = minOf(box.parentDimension.h, box.leftTopY + box.height + dy)
    return box.copy(leftTopX = left, leftTopY = top, width = right - left, height = bottom - top)
}
