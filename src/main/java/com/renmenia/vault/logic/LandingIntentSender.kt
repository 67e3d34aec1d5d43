/*
 * Sends its stored landing intent into the given view model's action channel each time it is
 * invoked.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.landing.VaultLandingIntent

class LandingIntentSender(
    private val landingViewModel: VaultLandingViewModel,
    private val intent: VaultLandingIntent
) {

    suspend operator fun invoke() {
        landingViewModel.actionChannel.send(intent)
    }
}
