package com.dalratix.idplus.device.internal.thread

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

/** The behavioral thread; message 1 carries the session token to collect under. */
class DalratixThread(name: String) : HandlerThread(name) {
    @Volatile var handler: Handler? = null
    @Volatile var sessionToken: String? = null

    override fun onLooperPrepared() {
        handler = Handler(looper) { message: Message ->
            if (message.what == 1) sessionToken = message.obj as? String
            true
        }
    }
}
