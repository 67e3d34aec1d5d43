/*
 * Callback that calls the fragment's onContinue with false each time it runs.
 */
package com.renmenia.basiclogin.presentation

class Send2FAHideHandler(private val fragment: Send2FAFlowFragment) : () -> Unit {
    override fun invoke() {
        fragment.onContinue(false)
    }
}
