/*
 * Request body carrying one active flag for setNotificationSettings.
 */
package com.aldania.networkcorelib.connections.customernotifications.data

data class ActivePushRequest (
    var isactive: Boolean
)
