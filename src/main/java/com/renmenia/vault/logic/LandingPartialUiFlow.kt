package com.renmenia.vault.logic

import com.renmenia.vault.presentation.landing.LandingEvent

/**
 * Sends the refresh event to the landing view model.
 */
class LandingPartialUiFlow(private val viewModel: VaultLandingViewModel) {

    suspend fun run() {
        // Suspends until the channel accepts the event; no UI state is changed here.
        viewModel.uiStateChannel.send(LandingEvent.LandingEventRefresh)
    }
}
