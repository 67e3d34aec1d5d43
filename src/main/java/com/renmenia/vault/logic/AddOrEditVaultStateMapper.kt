/*
 * Builds the first add-or-edit vault screen state from an Init event. It copies the event's old
 * vault id, name and icon key into the view model's fields, sends a SetInitVaultInfo effect only
 * when editing, and returns the previous state with edit or add texts and a disabled button. It
 * runs as a reducer emitted by AddOrEditVaultUiFlow.
 */
package com.renmenia.vault.logic

import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.vault.presentation.addvault.VaultAddEffect
import com.renmenia.vault.presentation.addvault.VaultAddEvent
import com.renmenia.vault.presentation.addvault.VaultAddOrEditUiState

class AddOrEditVaultStateMapper(
    private val viewModel: VaultAddOrEditVaultViewModel,
    private val state: VaultAddEvent.Init
) {
    suspend operator fun invoke(prev: VaultAddOrEditUiState): VaultAddOrEditUiState {
        val isEdit = state.isEditVault
        viewModel.originalDescription = state.oldVaultId
        viewModel.isEditing = isEdit
        val name = state.oldVaultName
        viewModel.originalName = name
        val descr = state.oldVaultIconKey
        viewModel.originalDescriptionText = descr
        // A null name or icon key becomes an empty string here, while originalName and
        // originalDescriptionText keep the null.
        viewModel.name = name.orEmpty()
        viewModel.description = descr.orEmpty()
        if (isEdit) viewModel.effectChannel.send(
            VaultAddEffect.SetInitVaultInfo(
                name.orEmpty(),
                descr.orEmpty()
            )
        )
        val buttonText = if (isEdit) StringRes.editVaultButton else StringRes.addVaultButton
        val labelRes = if (isEdit) StringRes.editVaultLabel else StringRes.addVaultLabel
        val topBarTextRes = if (isEdit) StringRes.editVaultTitle else StringRes.addVaultTitle
        return prev.copy(
            title = labelRes,
            buttonText = buttonText,
            pageName = topBarTextRes,
            buttonEnable = false
        )
    }
}
