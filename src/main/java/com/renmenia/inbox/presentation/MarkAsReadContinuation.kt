/*
 * Wraps one notification id in a one-element mark-read request, sends it through the view model's
 * repository and returns the result untyped.
 */
package com.renmenia.inbox.presentation

import com.renmenia.commonapi.domain.model.notification.NotificationInboxMarkReadRequest

internal suspend fun markAsReadContinuation(viewModel: InboxViewModel, notificationId: Int): Any? {
    return viewModel.customerNotificationRepository.sendNotification(NotificationInboxMarkReadRequest(mutableListOf(notificationId)))
}
