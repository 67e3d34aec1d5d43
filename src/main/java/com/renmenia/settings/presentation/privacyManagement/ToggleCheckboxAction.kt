/*
 * Restores the switch value from before the tap for any non-success acceptance state.
 * DetailedStateRenderer calls it only on the error path.
 */
package com.renmenia.settings.presentation.privacyManagement

import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.core.presentation.UiState

class ToggleCheckboxAction(
    private val state: UiState<CommonApiResponse>,
    private val fragment: PrivacyManagementFragment
) : () -> Unit {
    override fun invoke() {
        // Reverts the switch when the update did not succeed
        if (state !is UiState.SuccessState) {
            // Flips rather than sets, so it relies on the switch still holding the tapped value.
            fragment.binding.toggle.isChecked = !fragment.binding.toggle.isChecked
        }
    }
}
