package com.renmenia.settings.presentation.privacyManagement

import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.core.presentation.UiState

class DetailedStateRenderer(private val fragment: PrivacyManagementFragment) : (UiState<CommonApiResponse>) -> Unit {
    override fun invoke(state: UiState<CommonApiResponse>) {
        // A new ToggleCheckboxAction is built for each state, so any revert depends on that state
        // alone.
        fragment.handleUiState(
            state,
            onToggle = ToggleCheckboxAction(state, fragment),
            onError = ErrorStateHandler(fragment),
            onSuccess = SuccessHandler(fragment)
        )
    }
}
