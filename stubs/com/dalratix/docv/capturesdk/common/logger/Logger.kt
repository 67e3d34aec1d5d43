// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.common.logger

import android.util.Log

object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
