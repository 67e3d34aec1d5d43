/*
 * Emits the two state reducers of a vault save into a flow collector. The first disables the
 * button and shows loading, and the second performs the save. A new vault is only reported and
 * handed to the goal page with its trimmed name and icon key. An edit calls editVault, reports the
 * edit, and sends NavigateUp on success or NavigateBack otherwise. Both paths end with the button
 * still disabled and loading hidden.
 */
package com.renmenia.vault.logic

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.vault.event.VaultAddIconReportingEvent
import com.renmenia.vault.event.VaultEditNameOrIconAfterCreationReportingEvent
import com.renmenia.vault.presentation.addvault.VaultAddEffect
import com.renmenia.vault.presentation.addvault.VaultAddOrEditUiState
import com.renmenia.commonapi.domain.model.vault.request.EditVaultRequest
import kotlinx.coroutines.flow.FlowCollector

class PartialUiFlowCollector(
    val viewModel: VaultAddOrEditVaultViewModel
) {
    /**
     * Reducer applied before the save so the button cannot be pressed again while saving.
     */
    private class SetSavingState {
        operator fun invoke(state: VaultAddOrEditUiState): VaultAddOrEditUiState {
            return state.copy(
                buttonEnable = false, isShowLoading = true,
            )
        }
    }

    private class SaveVaultAction(private val viewModel: VaultAddOrEditVaultViewModel) {
        /**
         * isEditing picks the path, and both paths return a copy of the given state rather than
         * changing it.
         */
        suspend operator fun invoke(state: VaultAddOrEditUiState): VaultAddOrEditUiState {
            // Save vault
            if (!viewModel.isEditing) {
                VaultAddIconReportingEvent("Vault_Add_Icon").apply {
                    iconName = viewModel.description
                    viewModel.trackEvent(this)
                }
                // trySend does not suspend, so an effect the channel cannot accept at that moment
                // is not delivered.
                viewModel.effectChannel.trySend(
                    VaultAddEffect.NavToGoalPage(
                        vaultName = viewModel.name.trim(),
                        selectIconKey = viewModel.description
                    )
                )
                return state.copy(buttonEnable = false, isShowLoading = false)
            } else {
                // edit vault
                val requestData = EditVaultRequest(
                    viewModel.name.trim(),
                    viewModel.description
                )
                // originalDescription is used as the vault id, and a null value is passed as
                // orEmpty() instead.
                val result = viewModel.vaultUseCase.editVault(
                    id = viewModel.originalDescription.orEmpty(),
                    requestData
                )
                // report event
                VaultEditNameOrIconAfterCreationReportingEvent().apply {
                    type = "Save"
                    id = viewModel.originalDescription
                    vaultName = viewModel.name.trim()
                    iconName = viewModel.description
                    viewModel.trackEvent(this)
                }
                // Any result other than ApiResult.Success, including failures, leads to
                // NavigateBack.
                if (result is ApiResult.Success) {
                    // on edit success
                    viewModel.effectChannel.trySend(VaultAddEffect.NavigateUp)
                } else {
                    viewModel.effectChannel.trySend(VaultAddEffect.NavigateBack)
                }
                return state.copy(buttonEnable = false, isShowLoading = false)
            }
        }
    }

    /**
     * The saving reducer is emitted first so that a collector applying reducers in order shows
     * loading before the slower save reducer runs.
     */
    suspend operator fun invoke(collector: FlowCollector<suspend (VaultAddOrEditUiState) -> VaultAddOrEditUiState>) {
        collector.emit(SetSavingState()::invoke)
        collector.emit(SaveVaultAction(viewModel)::invoke)
    }
}
