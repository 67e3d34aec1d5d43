/*
 * Accepts a notification inbox message response and does nothing with it.
 */
package com.renmenia.inbox.presentation

import com.renmenia.commonapi.domain.model.notification.NotificationInboxMessageResponse

internal object NoOpNotificationConsumer : (NotificationInboxMessageResponse) -> Unit {
    override fun invoke(value: NotificationInboxMessageResponse) {
    }
}
