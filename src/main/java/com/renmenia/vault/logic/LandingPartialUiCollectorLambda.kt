/*
 * Emits two reducers in order: first the loading flag, then the vault reload. This way the
 * collector gets the loading state before the reload.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.landing.VaultLandingUiState
import kotlinx.coroutines.flow.FlowCollector

class LandingPartialUiCollectorLambda(private val viewModel: VaultLandingViewModel) {
    suspend operator fun invoke(emit: FlowCollector<suspend (VaultLandingUiState) -> VaultLandingUiState>) {
        emit.emit(LandingLoadingStateLambda())
        emit.emit(LandingItemCountLambda(this.viewModel))
    }
}
