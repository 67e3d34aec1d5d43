/*
 * Holds the two domain dependencies that the continuation classes read through public properties,
 * plus SingleLiveEvent holders for the loaded settings list and the save outcome, each wrapped in
 * UiState.
 */
package com.renmenia.settings.presentation.notifications.dashboard

import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.settings.domain.NotificationDataSources
import com.renmenia.settings.domain.SaveNotificationSettingsUseCase
import com.renmenia.settings.domain.model.NotificationSetting

class NotificationsViewModel(
    val getDefaultNotificationSettingsUseCase: NotificationDataSources,
    val saveNotificationSettingsUseCase: SaveNotificationSettingsUseCase
) : BaseViewModel() {
    
    private val _settings = SingleLiveEvent<UiState<List<NotificationSetting>>>()
    /**
     * The public properties expose these same instances, typed as SingleLiveEvent rather than a
     * read-only LiveData.
     */
    val settings = _settings
    
    private val _saveResult = SingleLiveEvent<UiState<Unit>>()
    val saveResult = _saveResult
}
