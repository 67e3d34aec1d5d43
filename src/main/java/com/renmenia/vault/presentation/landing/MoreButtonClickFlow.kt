/*
 * Turns taps on the badge into MoreClick intents for the producer, then suspends until the channel
 * closes and removes the click listener.
 */
package com.renmenia.vault.presentation.landing

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<VaultLandingIntent>.collectMoreButtonClicks(fragment: VaultLandingFragment) {
    fragment.binding.badge.setOnClickListener {
        trySend(VaultLandingIntent.MoreClick)
    }
    awaitClose {
        fragment.binding.badge.setOnClickListener(null)
    }
}
