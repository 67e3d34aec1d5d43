package com.aldania.networkcorelib.connections.notificationInbox.data

import com.aldania.networkcorelib.gateway.GatewayResponse

/**
 * Number of inbox messages not yet read.
 */
class NotificationUnReadCountResponse(var unreadcount: Int = 0) : GatewayResponse()
