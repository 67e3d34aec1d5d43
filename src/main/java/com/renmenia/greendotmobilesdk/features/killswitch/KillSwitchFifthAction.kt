/*
 * Callback that asks the held fragment to open the store.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

internal class KillSwitchFifthAction(private val fragment: KillSwitchFragment): () -> Unit {

    override fun invoke() {
        fragment.openStore()
    }
}
