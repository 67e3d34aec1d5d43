/*
 * Callback that ends the held fragment's flow when invoked.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

internal class KillSwitchFirstAction(private val fragment: KillSwitchFragment): () -> Unit {

    override fun invoke() {
        fragment.finishFlow()
    }
}
