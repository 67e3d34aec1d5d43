/*
 * Zero-argument callback that tells the held fragment to openStore.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

internal class KillSwitchFourthAction(private val fragment: KillSwitchFragment): () -> Unit {

    override fun invoke() {
        fragment.openStore()
    }
}
