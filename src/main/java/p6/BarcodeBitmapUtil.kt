package p6

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** Draws a code as a barcode a store's scanner reads (Code 128), black bars on white. */
object BarcodeBitmapUtil {
    fun createBarcodeBitmap(content: String, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /** The in-app review of the store the app came from. */
    fun createReviewManager(context: android.content.Context): com.google.android.play.core.review.ReviewManager =
        com.google.android.play.core.review.ReviewManagerFactory.create(context)
}
