/*
 * Saves notification settings by invoking the view model's save use case directly, in the caller's
 * coroutine context.
 */
package com.renmenia.settings.presentation.notifications.dashboard

import com.renmenia.core.data.remote.ApiResult

class SaveSettingsContinuation(private val viewModel: NotificationsViewModel) {
    suspend operator fun invoke(): ApiResult<Unit> =
        viewModel.saveNotificationSettingsUseCase()
}
