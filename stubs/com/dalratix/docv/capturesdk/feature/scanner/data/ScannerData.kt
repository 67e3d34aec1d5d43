// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.feature.scanner.data

data class Dimension(val w: Int, val h: Int)

data class Container(val width: Int, val height: Int)

/** The guiding box in its parent's (the preview's) pixels. */
data class GuidingBox(
    val parentDimension: Dimension,
    val leftTopX: Int,
    val leftTopY: Int,
    val width: Int,
    val height: Int
)

data class ViewDimensions(val container: Container, val guidingBox: GuidingBox, val rotation: Int = 0)

/** Why a frame was not taken. */
enum class DetectionCallback { DOCUMENT_TOO_CLOSE, DOCUMENT_TOO_FAR, DOCUMENT_NOT_FOUND }
