package com.aldania.baseuilib.extension

import android.util.Log

/** Logs this text at info level under the widgets' tag. */
fun String.ii() {
    Log.i("baseuilib", this)
}
