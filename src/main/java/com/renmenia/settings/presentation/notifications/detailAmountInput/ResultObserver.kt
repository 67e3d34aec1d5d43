/*
 * Adapts the observer callback to the fragment's UI state handling: the value is cast to UiState
 * of NotificationSetting, errors hide progress, and success goes to SettingUiUpdater.
 */
package com.renmenia.settings.presentation.notifications.detailAmountInput

import com.renmenia.core.presentation.UiState
import com.renmenia.settings.domain.model.NotificationSetting

class ResultObserver(
    private val fragment: NotificationDetailAmountInputFragment
) : (Any?) -> Unit {
    
    override fun invoke(result: Any?) {
        val uiState = result as UiState<*>
        fragment.handleUiState(
            uiState as UiState<NotificationSetting>,
            onErrorState = { fragment.hideProgress() },
            onSuccess = SettingUiUpdater(fragment)
        )
    }
}
