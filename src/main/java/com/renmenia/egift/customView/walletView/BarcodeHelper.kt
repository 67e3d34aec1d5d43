/*
 * Builds a barcode bitmap from a content string and a type code through ZXing's BarcodeEncoder.
 * The type code picks the symbology, and the method returns null instead of throwing when encoding
 * fails.
 */
package com.renmenia.egift.customView.walletView

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder

class BarcodeHelper {

    companion object {

        fun createBarcodeBitmap(barcode: String , barcodeType: String, width: Int, height: Int): Bitmap? {
            // Type codes are matched ignoring case, and an unknown code such as "EAN13" falls back
            // to CODE_128.
            val format = when {
                barcodeType.equals("CA128", ignoreCase = true) -> BarcodeFormat.CODE_128
                barcodeType.equals("PDF417", ignoreCase = true) -> BarcodeFormat.PDF_417
                barcodeType.equals("QRCODE", ignoreCase = true) -> BarcodeFormat.QR_CODE
                barcodeType.equals("INT2OF5", ignoreCase = true) -> BarcodeFormat.ITF
                barcodeType.equals("DATAMATRIX", ignoreCase = true) -> BarcodeFormat.DATA_MATRIX
                else -> BarcodeFormat.CODE_128
            }

            return try {
                val hints = mutableMapOf<EncodeHintType, Any>().apply {
                    put(EncodeHintType.CHARACTER_SET, "utf-8")
                    // The highest error correction level is set only for QR codes, and a margin of
                    // 0 leaves no border around the symbol.
                    if (format == BarcodeFormat.QR_CODE) put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
                    put(EncodeHintType.MARGIN, 0)
                }

                BarcodeEncoder().encodeBitmap(barcode , format, width, height, hints)
            } catch (e: Exception) {
                null
            }
        }
    }
}
