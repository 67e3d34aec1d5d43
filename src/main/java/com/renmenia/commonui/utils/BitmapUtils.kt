package com.renmenia.commonui.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/** Images the backend sends as base64 text (avatars, documents shown in web views). */
object BitmapUtils {

    /** The decoded image; text that is not base64 or not an image throws IllegalArgumentException. */
    fun decodeBitmap(base64: String): Bitmap {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: throw IllegalArgumentException("not an image")
    }
}
