/*
 * Prepares identity-document images kept in the app's private files. One method decodes a picture
 * down-sampled by a power of two, and another streams the front and back images as Base64 into a
 * JSON text file and returns that file's path. The JSON text writer and the Base64 encoders write
 * into one shared file stream, so buffered text is flushed before each image is encoded after it.
 * One shared instance is handed out through getInstance.
 */
package com.renmenia.verification.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Base64OutputStream
import com.renmenia.commonapi.domain.model.verification.request.IdentityDocumentType
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.OutputStreamWriter

class DocumentImageUtils {

    fun decodeScaledBitmap(context: Context, filePath: String): Bitmap?
    {
        val options = BitmapFactory.Options()
        // The first pass reads only the width and height into options and allocates no pixels.
        options.inJustDecodeBounds = true
        context.openFileInput(filePath).use { imageStream ->
            BitmapFactory.decodeStream(imageStream, null, options)
        }

        options.inSampleSize = 1
        val bitmapPixels = options.outWidth * options.outHeight
        val maxPixels = 120000
        var factor = bitmapPixels.toFloat() / maxPixels.toFloat()
        // Each doubling of inSampleSize quarters the pixel count. For example, 4000x3000 gives
        // factor 100, then 25, 6.25 and 1.5625, so inSampleSize ends at 8 and the result is
        // 500x375.
        while (factor > 2.0f) {
            options.inSampleSize *= 2
            factor /= 4.0f
        }

        options.inJustDecodeBounds = false
        // The second pass decodes the pixels with the chosen sample size. The stream is reopened
        // because the first pass consumed it.
        return context.openFileInput(filePath).use { imageStream ->
            BitmapFactory.decodeStream(imageStream, null, options)
        }
    }

    fun writeDocumentJson(
        imageFileFront: String?,
        imageFileBack: String?,
        context: Context?
    ): String {

        val documentType = IdentityDocumentType.DRIVERS_LICENSE.value
        val countryCode = "USA"
        // This uses the same name that is passed to openFileOutput, so the returned path points at
        // the file written below.
        val imageFileOutPath = context?.filesDir.toString() + "/submit_id_doc.txt"
        context?.openFileOutput("submit_id_doc.txt", Context.MODE_PRIVATE).use {
            BufferedWriter(OutputStreamWriter(it, "UTF-8")).use { jsonFile ->

                val open = "{"
                jsonFile.write(open)

                val imageFileNameFront = "\"documentfrontimage\" : \""
                jsonFile.write(imageFileNameFront)
                // Flushing pushes the buffered key text into the shared stream first. Without it,
                // the key would land after the image bytes.
                jsonFile.flush()

                // Base 64 encode the front photo
                val byteArray = ByteArray(36863)
                context?.openFileInput(imageFileFront).use { inStream ->
                    BufferedInputStream(
                        inStream, 36863
                    ).use { inputStream ->
                        val flags = Base64.NO_CLOSE or Base64.NO_WRAP
                        // NO_WRAP keeps line breaks out of the JSON string. NO_CLOSE leaves the
                        // shared file stream open when this encoder closes, so the text that
                        // follows can still be written.
                        Base64OutputStream(
                            BufferedOutputStream(
                                it, 36863
                            ), flags
                        ).use { base64Stream ->
                            var read: Int
                            // Only the count returned by each read is encoded, so stale bytes left
                            // in the reused buffer are never written.
                            while (inputStream.read(byteArray, 0, byteArray.size).also {
                                    read = it
                                } != -1) {
                                base64Stream.write(byteArray, 0, read)
                            }
                        }
                    }
                }

                val imageFileNameFrontEnd = "\","
                jsonFile.write(imageFileNameFrontEnd)

                // The back property
                val imageFileNameBack = "\"documentbackimage\" : \""
                jsonFile.write(imageFileNameBack)
                jsonFile.flush()

                // With no back image, nothing is written between the quotes, and the JSON keeps
                // the same keys.
                if (!imageFileBack.isNullOrBlank()) {
                    context?.openFileInput(imageFileBack).use { inStream ->
                        BufferedInputStream(
                            inStream, 36863
                        ).use { inputStream ->
                            val flags = Base64.NO_CLOSE or Base64.NO_WRAP
                            Base64OutputStream(
                                BufferedOutputStream(
                                    it, 36863
                                ), flags
                            ).use { base64Stream ->
                                var read: Int
                                while (inputStream.read(byteArray, 0, byteArray.size).also {
                                        read = it
                                    } != -1) {
                                    base64Stream.write(byteArray, 0, read)
                                }
                            }
                        }
                    }
                }


                val secondDocumentInfo = "\","

                jsonFile.write(secondDocumentInfo)

                // The document country code
                val countryCodeProperty =
                    "\"documentcountrycode\" : \"" + countryCode + "\","
                jsonFile.write(countryCodeProperty)

                // The document type
                val documentTypeProperty =
                    "\"documenttype\" : \"" + documentType + "\""
                jsonFile.write(documentTypeProperty)

                // The closing JSON bracket
                val bracket = " }"

                jsonFile.write(bracket)
            }
            // The writer's use block has already closed the file by this point. The return leaves
            // the function from inside the outer use, which still runs its close.
            return imageFileOutPath
        }

    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls to getInstance share one instance.
         */
        private val lazyInstance: Lazy<DocumentImageUtils> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DocumentImageUtils() }

        fun getInstance() = lazyInstance.value
    }
}
