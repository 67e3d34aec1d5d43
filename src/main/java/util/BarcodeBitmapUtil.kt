package util

import android.util.Log

/** The debug log the slide-to-confirm view writes its measures to. */
object BarcodeBitmapUtil {
    @JvmStatic
    fun log(message: String) {
        Log.d("BarcodeBitmapUtil", message)
    }
}
