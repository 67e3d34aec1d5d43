/*
 * Wraps a no-argument callback so each invoke simply forwards to it.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

class CallbackInvoker(callback: () -> Unit) : () -> Unit {
    private val callback: () -> Unit = callback
    override fun invoke() {
        callback()
    }
}
