/*
 * Turns taps on the fragment's close button into StartVault intents on a producer channel, each
 * carrying whether the InterestOnVault feature is enabled for the fragment's account, with false
 * as the fallback.
 */
package com.renmenia.vault.presentation.enroll

import android.view.View
import com.renmenia.featurecontrol.core.FeatureKey
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class InitIntentsCoroutine(private val fragment: VaultAboutFragment) {
    suspend fun invoke(channel: ProducerScope<VaultAboutIntent>) {
        fragment.binding.closeButton.setOnClickListener {
            onInterestClick(channel, fragment, it)
        }
        // Suspends until the collector closes the channel, then clears the listener so later taps
        // send nothing.
        channel.awaitClose { fragment.binding.closeButton.setOnClickListener(null) }
    }

    private fun onInterestClick(
        channel: ProducerScope<VaultAboutIntent>,
        fragment: VaultAboutFragment,
        view: View,
    ) {
        // trySend never suspends, so if the channel is closed or full the intent is dropped.
        channel.trySend(
            VaultAboutIntent.StartVault(
                fragment.isFeatureEnabled(
                    FeatureKey.InterestOnVault,
                    fragment.accountIdentifier,
                    false,
                ),
            ),
        )
    }
}
