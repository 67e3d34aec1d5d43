/*
 * Wraps four gateway service calls for customer notification settings. Each method takes the
 * service from getService(), passes the headers from getGatewayHeader() to the matching service
 * call, and adds a request body where the method takes one. It then hands the raw result and the
 * expected class to fetch, and returns fetch's nullable value unchanged. The methods share no
 * state of their own and need no call order among themselves.
 */
package com.aldania.networkcorelib.connections.customernotifications

import com.aldania.networkcorelib.connections.customernotifications.data.ActivePushRequest
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationDefaultResponse
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationEnrollmentResponse
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class CustomerNotificationConnection : GatewayConnection() {

    // The service's leading URL parameter keeps its default; only the remaining ones are passed.
    suspend fun getDefaultSettings(): NotificationDefaultResponse? {
        val result = getService().getDefaultSettings(headers = getGatewayHeader())
        return fetch(result, NotificationDefaultResponse::class.java)
    }

    suspend fun getNotificationEnrollments(): NotificationEnrollmentResponse? {
        val result = getService().GetNotificationEnrollments(headers = getGatewayHeader())
        return fetch(result, NotificationEnrollmentResponse::class.java)
    }

    /**
     * Sends a whole enrollment response back as the request body, and expects only a plain
     * GatewayResponse in return.
     */
    suspend fun getNotificationSettings(request: NotificationEnrollmentResponse): GatewayResponse? {
        val result = getService().getNotificationSettings(request = request, headers = getGatewayHeader())
        return fetch(result, GatewayResponse::class.java)
    }

    suspend fun setNotificationSettings(request: ActivePushRequest): GatewayResponse? {
        val result = getService().setNotificationSettings(request = request, headers = getGatewayHeader())
        return fetch(result, GatewayResponse::class.java)
    }
}
