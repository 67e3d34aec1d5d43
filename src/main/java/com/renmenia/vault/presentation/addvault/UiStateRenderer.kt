/*
 * Renders each VaultAddOrEditUiState onto the fragment's title, toolbar, action button and
 * progress indicator.
 */
package com.renmenia.vault.presentation.addvault

import kotlinx.coroutines.flow.FlowCollector

class UiStateRenderer(private val fragment: VaultAddOrEditVaultFragment) : FlowCollector<VaultAddOrEditUiState> {
    override suspend fun emit(value: VaultAddOrEditUiState) {
        // A resource id of 0 means unset, so the current text stays. The enabled state and
        // progress are applied on every emission.
        if (value.title != 0) {
            fragment.binding.titleText.text = fragment.getString(value.title)
        }
        if (value.pageName != 0) {
            fragment.binding.toolbar.title = fragment.getString(value.pageName)
        }
        if (value.buttonText != 0) {
            fragment.binding.actionButton.text = fragment.getString(value.buttonText)
        }
        fragment.binding.actionButton.isEnabled = value.buttonEnable
        if (value.isShowLoading) {
            fragment.showProgress()
        } else {
            fragment.hideProgress()
        }
    }
}
