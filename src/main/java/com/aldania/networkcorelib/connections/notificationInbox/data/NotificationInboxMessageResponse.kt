package com.aldania.networkcorelib.connections.notificationInbox.data

import com.aldania.networkcorelib.gateway.GatewayResponse

/**
 * One page of inbox messages; count is the number of messages the page holds.
 */
class NotificationInboxMessageResponse(
    var count: Int = 0,
    var inboxmessages: List<InboxMessage>? = null
) : GatewayResponse() {

    class InboxMessage {
        var messagekey: Int = 0
        var subject: String? = null
        var message: String? = null
        var isread: Boolean = false
        var notificationtypekey: Int = 0
        var categorykey: Int = 0
        var category: String? = null
        var format: String? = null
        var createdate: String? = null
    }
}
