/*
 * Callback whose every invocation calls the fragment's finishFlow method.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

internal class KillSwitchThirdAction(private val fragment: KillSwitchFragment): () -> Unit {

    override fun invoke() {
        fragment.finishFlow()
    }
}
