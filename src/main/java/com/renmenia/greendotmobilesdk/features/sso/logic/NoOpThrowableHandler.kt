/*
 * A throwable handler that ignores every error; the companion holds one shared instance to reuse.
 */
package com.renmenia.greendotmobilesdk.features.sso.logic

internal class NoOpThrowableHandler : (Throwable) -> Unit {
    companion object {
        val instance: NoOpThrowableHandler = NoOpThrowableHandler()
    }

    override fun invoke(throwable: Throwable) {
    }
}
