/*
 * Adapts a no-argument lambda into a named function object that simply forwards each call to it.
 */
package com.renmenia.verification.utils

class CallbackWrapper(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
