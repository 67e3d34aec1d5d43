package p6

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** Draws a code as a barcode a store's scanner reads (Code 128), black bars on white. */
object BarcodeBitmapUtil {
    fun createBarcodeBitmap(content: String, width: Int, height: Int): Bitmap =
        draw(MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height))

    /**
     * The code in the barcode [type] the gift card names ("PDF417", "Code128", "QR_CODE"; empty or
     * unknown: Code 128); null when the code cannot be drawn in that type.
     */
    fun createBarcodeBitmap(content: String, width: Int, height: Int, type: String?): Bitmap? {
        val key = type.orEmpty().uppercase().filter { it.isLetterOrDigit() }
        val format = BarcodeFormat.values().firstOrNull { it.name.replace("_", "") == key } ?: BarcodeFormat.CODE_128
        return try {
            draw(MultiFormatWriter().encode(content, format, width, height))
        } catch (e: Exception) {
            null
        }
    }

    private fun draw(matrix: com.google.zxing.common.BitMatrix): Bitmap {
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
