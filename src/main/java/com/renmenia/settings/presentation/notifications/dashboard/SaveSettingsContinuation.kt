package com.renmenia.settings.presentation.notifications.dashboard

import com.renmenia.core.presentation.UiState

class SaveSettingsContinuation(private val viewModel: NotificationsViewModel) {
    /**
     * A null from the use case passes straight through, so callers must handle it.
     */
    suspend operator fun invoke(): UiState<Unit>? =
        viewModel.saveNotificationSettingsUseCase.saveNotificationSettings()
}
