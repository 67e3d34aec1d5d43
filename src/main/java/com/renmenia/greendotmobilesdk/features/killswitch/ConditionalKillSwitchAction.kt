/*
 * Zero-argument callback that ends the fragment's flow when isEnabled is false and otherwise runs
 * onDisabled.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

internal class ConditionalKillSwitchAction(
    private val isEnabled: Boolean,
    private val fragment: KillSwitchFragment,
    private val onDisabled: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (!isEnabled) fragment.finishFlow()
        else onDisabled()
    }
}
