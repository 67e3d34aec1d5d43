package com.renmenia.settings.presentation.notifications.detailAmountInput

import com.renmenia.core.presentation.UiState

class ResultObserver(
    private val fragment: NotificationDetailAmountInputFragment
) : (Any?) -> Unit {
    
    override fun invoke(result: Any?) {
        // Unchecked cast: any emitted value that is not a UiState throws ClassCastException here.
        val uiState = result as UiState<*>
        fragment.handleUiState(
            uiState,
            onUpdateUI = SettingUiUpdater(fragment)
        )
    }
}
