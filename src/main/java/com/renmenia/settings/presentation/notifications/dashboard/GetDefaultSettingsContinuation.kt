/*
 * Fetches the default notification settings by running a coroutine wrapper around the view model's
 * data sources on that data source's own dispatcher, and returns its ApiResult unchanged.
 */
package com.renmenia.settings.presentation.notifications.dashboard

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.settings.domain.GetDefaultNotificationSettingsCoroutine
import com.renmenia.settings.domain.model.NotificationSetting
import kotlinx.coroutines.withContext

class GetDefaultSettingsContinuation(
    private val viewModel: NotificationsViewModel
) {
    suspend operator fun invoke() : ApiResult<List<NotificationSetting>> =
        withContext(
            viewModel.getDefaultNotificationSettingsUseCase.dispatcher
        ) { GetDefaultNotificationSettingsCoroutine(viewModel.getDefaultNotificationSettingsUseCase)() }
}
