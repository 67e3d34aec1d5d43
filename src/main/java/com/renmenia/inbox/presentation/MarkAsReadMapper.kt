/*
 * Sets the read flag of the message whose key matches notificationId to markedRead. Every other
 * message keeps its own flag. Each message comes back as a copy. For example, with id 7 and false,
 * message 7 becomes unread and message 8 is unchanged.
 */
package com.renmenia.inbox.presentation

import com.renmenia.commonapi.domain.model.notification.InboxMessage

internal class MarkAsReadMapper(
    private val notificationId: Int,
    private val markedRead: Boolean
) : suspend (InboxMessage) -> InboxMessage {
    override suspend fun invoke(inboxMessage: InboxMessage): InboxMessage {
        val isRead = if (inboxMessage.messageKey == notificationId) markedRead else inboxMessage.isRead
        return inboxMessage.copy(isRead = isRead)
    }
}
