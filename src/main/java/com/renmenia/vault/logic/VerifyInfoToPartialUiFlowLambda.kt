/*
 * Emits three reducers in order: show loading, load the verification data, then hide loading. The
 * collector therefore applies the data update between the loading on and off steps.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.enroll.VaultVerifyInformationUiState
import kotlinx.coroutines.flow.FlowCollector

class VerifyInfoToPartialUiFlowLambda(
    private val viewModel: VaultVerifyInformationViewModel
) {
    suspend fun invoke(collectorValue: FlowCollector<suspend (VaultVerifyInformationUiState) -> VaultVerifyInformationUiState>) {
        collectorValue.emit(viewModel.showLoading())
        collectorValue.emit(VerifyInfoUiScanCallbackLambda(viewModel)::invoke)
        collectorValue.emit(HideLoadingElementUpdate()::invoke)
    }
}
