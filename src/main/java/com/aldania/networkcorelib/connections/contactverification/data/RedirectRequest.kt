/*
 * Request body for starting a redirect; eventType defaults to Enrollment.
 */
package com.aldania.networkcorelib.connections.contactverification.data

data class RedirectRequest(
    var identifier: String = "",
    var eventType: AuthEvent = AuthEvent.Enrollment,
    var deviceIp: String = "")
