package com.aldania.networkcorelib.connections.notificationInbox.data

/**
 * Marks the listed inbox messages as read.
 */
data class NotificationInboxMarkReadRequest(val messagekeys: List<Int>)
