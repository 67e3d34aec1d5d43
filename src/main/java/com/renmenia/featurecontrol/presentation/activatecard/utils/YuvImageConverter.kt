/*
 * Converts a YUV_420_888 Image into an opaque ARGB_8888 Bitmap in software. Each plane is first
 * copied into a byte array. Each pixel then combines its own luma byte with the chroma pair shared
 * by its 2x2 block, using integer fixed-point arithmetic, and is packed into an int array that
 * fills the Bitmap in one call. Any other format fails the require check with
 * IllegalArgumentException.
 */
package com.renmenia.featurecontrol.presentation.activatecard.utils

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image

object YuvImageConverter {
    private val clampRange = 0..262143

    @Suppress("NAME_SHADOWING")
    fun toBitmap(image: Image): Bitmap {
        require(image.format == ImageFormat.YUV_420_888) {
            "Unsupported image format $(image.format)"
        }
        val planes = image.planes.map { p ->
            val buffer = p.buffer
            // Reads the plane's whole buffer into an array sized to its capacity, then rewinds the
            // buffer so its position goes back to the start.
            ByteArray(buffer.capacity()).also { buffer[it]; buffer.rewind() }
        }
        val yRowStride = image.planes[0].rowStride
        val uvRowStride = image.planes[1].rowStride
        val uvPixelStride = image.planes[1].pixelStride
        val width = image.width
        val height = image.height
        val pixels = IntArray(width * height)

        var o = 0
        for (y in 0..<height) for (x in 0..<width) {
            val yValue = planes[0][y * yRowStride + x].toInt() and 0xFF
            // Chroma is halved in both directions, so pixel (5,3) reads chroma row 1 and column 2
            // times the pixel stride. V reuses the row and pixel strides of plane 1.
            val uValue = planes[1][(y shr 1) * uvRowStride + (x shr 1) * uvPixelStride].toInt() and 0xFF
            val vValue = planes[2][(y shr 1) * uvRowStride + (x shr 1) * uvPixelStride].toInt() and 0xFF

            val u = uValue - 128
            val v = vValue - 128

            // Luma below 16 is raised to zero, so Y=16 with u=v=0 gives black.
            val yp = (yValue - 16).coerceAtLeast(0) * 1192

            val r = (yp + 1634 * v) // R
            val g = (yp - 833 * v - 400 * u) // G
            val b = (yp + 2066 * u) // B

            // Each channel is clamped to 0..262143 and shifted right by 10 bits, which gives
            // 0..255. For example, Y=235 with u=v=0 gives 219*1192=261048, which becomes 254.
            pixels[o++] =
                (0xFF shl 24)                                               // alpha
                    .or(((r.coerceIn(clampRange)) shr 10) and 0xFF shl 16)      // red
                    .or(((g.coerceIn(clampRange)) shr 10) and 0xFF shl 8)       // green
                    .or(((b.coerceIn(clampRange)) shr 10) and 0xFF)             // blue
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            .apply { setPixels(pixels, 0, width, 0, 0, width, height) }
    }
}
