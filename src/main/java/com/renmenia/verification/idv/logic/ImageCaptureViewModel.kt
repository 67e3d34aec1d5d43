/*
 * Holds camera capture state: detection flags posted by RectContainmentHandler, a lazily created
 * ObjectDetector, and helpers that decode a frame and write it as JPEG. toBitmap decodes only the
 * first plane's bytes with BitmapFactory, which needs encoded image data. It returns null when
 * there are no planes or decoding fails.
 */
package com.renmenia.verification.idv.logic

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import androidx.lifecycle.MutableLiveData
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.verification.utils.ObjectDetector
import java.io.FileOutputStream

class ImageCaptureViewModel : BaseViewModel() {
    /**
     * Once true, RectContainmentHandler stops posting further results.
     */
    var done = false

    val outsideResult = MutableLiveData(false)
    val insideResult = MutableLiveData(false)
    val completed = MutableLiveData(false)

    val utils by lazy { ObjectDetector() }

    fun toBitmap(imageProxy: ImageProxy): Bitmap? {

        return when {
            imageProxy.planes.isNotEmpty() -> {
                val data =
                    ByteArray(imageProxy.planes[0].buffer.remaining()).apply {
                        imageProxy.planes[0].buffer.get(this)
                    }
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeByteArray(data, 0, data.size, options)
            }
            else -> {
                null
            }
        }
    }

    fun compressToStream(bitmap: Bitmap, outputStream: FileOutputStream) {
        when {
            // Downscale to fit within 2048x1536 before compressing
            bitmap.width > 2048f
                    || bitmap.height > 1536f ->
            {
                val matrix = Matrix()
                // Example: 4096x2048 gives min(0.5, 0.75) = 0.5, producing 2048x1024, which keeps
                // the aspect ratio and fits both limits.
                val scale = Math.min(2048f / bitmap.width, 1536f / bitmap.height)
                matrix.setScale(scale, scale)
                val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                result.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                // Only the scaled copy is recycled here; the input bitmap is left to the caller.
                result.recycle()
            }
            else -> {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            }
        }
    }
}
