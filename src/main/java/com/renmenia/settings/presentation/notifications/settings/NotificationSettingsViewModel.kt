/*
 * Loads one notification setting by type and keeps it as a mutable working copy. It exposes the
 * result as a success or error UI state. Later edits from the screen, such as channel toggles and
 * the threshold amount, are written in place into that copy through updateSettings, which also
 * publishes the selected index. Analytics event names come from the copy's notification type.
 */
package com.renmenia.settings.presentation.notifications.settings

import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.settings.domain.NotificationSettingLoader
import com.renmenia.settings.domain.model.AlertType
import com.renmenia.settings.domain.model.NewNotificationSettings
import com.renmenia.settings.domain.model.NotificationChannel
import com.renmenia.settings.domain.model.NotificationSetting
import com.renmenia.settings.event.NotificationReportingEvent

class NotificationSettingsViewModel(
    private val getNotificationByTypeUseCase: NotificationSettingLoader,
) : BaseViewModel() {
    val settingLiveData = SingleLiveEvent<UiState<NotificationSetting>>()
    private val selectedIndexLiveData = SingleLiveEvent<Int>()
    /**
     * This is the same object as settingLiveData, exposed under a second name.
     */
    val setting: SingleLiveEvent<UiState<NotificationSetting>> = settingLiveData
    val selectedIndex: SingleLiveEvent<Int> = selectedIndexLiveData
    /**
     * This stays null until a load succeeds, and contact, amount and event calls do nothing while
     * it is null.
     */
    var currentSetting: NotificationSetting? = null

    /**
     * @param type notification type of the setting to load
     */
    fun loadNotificationSetting(type: Int) {
        // The loader runs synchronously on the caller's thread. Any Throwable becomes ErrorState
        // and leaves currentSetting at its previous value.
        try {
            val loaded = getNotificationByTypeUseCase(type)
            currentSetting = loaded
            settingLiveData.postValue(UiState.SuccessState(loaded))
        } catch (e: Throwable) {
            settingLiveData.postValue(UiState.ErrorState(e))
        }
    }

    /**
     * Only the first contact whose channel type matches is changed. With no match, or no contacts
     * list, nothing happens.
     */
    fun setContactActive(channelType: Int, active: Boolean) {
        currentSetting?.enrollmentContacts?.let { list ->
            list.firstOrNull {
                it.channelType == channelType
            }?.isActive = active
        }
    }

    fun reportNotificationEvent(type: String? = null, value: String? = null) {
        // Any type outside these six, or a null currentSetting, gives a null name, so no event is
        // tracked.
        val eventName = when (currentSetting?.notificationType) {
            AlertType.REAL_TIME_PURCHASE_THRESHOLD -> {
                "Notification_Purchase"
            }
            AlertType.ATM_WITHDRAWAL_THRESHOLD -> {
                "Notification_ATMWithdrawal"
            }
            AlertType.BALANCE_THRESHOLD -> {
                "Notification_Balance"
            }
            AlertType.DIRECT_DEPOSIT -> {
                "Notification_DDPosted"
            }
            AlertType.DAILY_BALANCE -> {
                "Notification_DailyBalance"
            }
            AlertType.MARKETING -> {
                "Notification_Offers"
            }
            else -> null
        }
        if (eventName != null) {
            val event = NotificationReportingEvent(eventName)
            // Type and amount are set on the event only when the caller passes them.
            if (type != null) {
                event.type = type
            }
            if (value != null) {
                event.amount = value
            }
            trackEvent(event)
        }
    }

    /**
     * A null field in newSettings leaves that part unchanged. The index is posted even when
     * currentSetting is null.
     */
    fun updateSettings(newSettings: NewNotificationSettings, selectedValue: Int) {
        newSettings.isEmailAvailable?.let { available ->
            setContactActive(NotificationChannel.EMAIL.type, available)
        }
        newSettings.isTextMessageAvailable?.let { available ->
            setContactActive(NotificationChannel.MOBILE.type, available)
        }
        newSettings.isPushAvailable?.let { available ->
            setContactActive(NotificationChannel.PUSH.type, available)
        }
        // The new threshold is stored as the enrollment rule's attributeValue.
        newSettings.amount?.let { amount ->
            currentSetting?.enrollmentRule?.attributeValue = amount
        }
        selectedIndexLiveData.postValue(selectedValue)
    }
}
