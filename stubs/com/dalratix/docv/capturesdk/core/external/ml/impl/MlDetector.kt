// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
// The detection model itself is not here. This stand-in finds a document the way the capture screen shows one: a
// light card on a darker background. Its corners are the corners of the light area's bounding box; the orientation
// confidence is 1 for a card wider than tall, 0 otherwise.
package com.dalratix.docv.capturesdk.core.external.ml.impl

import android.graphics.Bitmap
import android.graphics.Color
import com.dalratix.docv.capturesdk.core.processor.interfaces.Detector
import com.dalratix.docv.capturesdk.di.DependencyGraph

class MlDetector(private val dependencyGraph: DependencyGraph) : Detector {
    @Volatile private var released = false

    override fun detect(bitmap: Bitmap): FloatArray? {
        if (released) return null
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        var left = w; var top = h; var right = -1; var bottom = -1; var count = 0
        for (y in 0 until h) for (x in 0 until w) {
            val c = pixels[y * w + x]
            val luma = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
            if (luma >= LIGHT) {
                count++
                if (x < left) left = x
                if (x > right) right = x
                if (y < top) top = y
                if (y > bottom) bottom = y
            }
        }
        if (count == 0) return FloatArray(13)
        // How much of the bounding box is light: a solid card fills it.
        val fill = count.toFloat() / ((right - left + 1) * (bottom - top + 1))
        val orientation = if (right - left >= bottom - top) 1f else 0f
        return floatArrayOf(
            orientation,
            left.toFloat(), top.toFloat(), fill,
            right.toFloat(), top.toFloat(), fill,
            right.toFloat(), bottom.toFloat(), fill,
            left.toFloat(), bottom.toFloat(), fill
        )
    }

    override fun release() {
        released = true
    }

    private companion object {
        const val LIGHT = 160
    }
}
