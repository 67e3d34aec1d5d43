/*
 * Turns a no-argument hook into a call that reports false to callback.
 */
package com.renmenia.ewallet

class WalletVisibilityFalseCallback(
    private val callback:(Boolean)->Unit
):()->Unit{
    override fun invoke() {
        callback.invoke(false)
    }
}
