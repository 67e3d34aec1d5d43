package com.renmenia.vault.logic

import com.renmenia.vault.util.CoroutineFunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class VerifyInfoToPartialUiFlowLambda(
    private val viewModel: VaultVerifyInformationViewModel
) {
    suspend fun invoke(collectorValue: FlowCollector<Any?>) {
        // Emission order matters. Loading is shown, then the data reducer runs, then loading is
        // hidden.
        collectorValue.emit(CoroutineFunctionAdapter(VaultVerifyLoadingContinuation()::invoke))
        collectorValue.emit(CoroutineFunctionAdapter(VerifyInfoUiScanCallbackLambda(viewModel)::invoke))
        collectorValue.emit(CoroutineFunctionAdapter(HideLoadingElementUpdate()::invoke))
    }
}
