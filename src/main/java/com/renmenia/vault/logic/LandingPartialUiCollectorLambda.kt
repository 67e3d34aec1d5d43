package com.renmenia.vault.logic

import com.renmenia.vault.util.CoroutineFunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class LandingPartialUiCollectorLambda(private val viewModel: VaultLandingViewModel) {
    /**
     * Order matters: the loading reducer is emitted before the reducer that fetches vaults.
     */
    suspend operator fun invoke(emit: FlowCollector<Any?>) {
        emit.emit(CoroutineFunctionAdapter(LandingLoadingStateLambda()))
        emit.emit(CoroutineFunctionAdapter(LandingItemCountLambda(this.viewModel)))
    }
}
