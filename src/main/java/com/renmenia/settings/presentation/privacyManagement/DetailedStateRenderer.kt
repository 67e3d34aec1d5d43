/*
 * Routes each acceptance-update state through the fragment's handleUiState.
 */
package com.renmenia.settings.presentation.privacyManagement

import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.core.presentation.UiState

class DetailedStateRenderer(private val fragment: PrivacyManagementFragment) : (UiState<CommonApiResponse>) -> Unit {
    override fun invoke(state: UiState<CommonApiResponse>) {
        // On error, the switch is reverted first and then the generic error dialog appears.
        // Success only hides progress.
        fragment.handleUiState(
            state,
            onErrorState = { ToggleCheckboxAction(state, fragment)(); ErrorStateHandler(fragment)(it) },
            onSuccess = SuccessHandler(fragment)
        )
    }
}
