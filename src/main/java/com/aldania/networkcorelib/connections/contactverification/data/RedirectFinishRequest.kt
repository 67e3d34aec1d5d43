/*
 * Request body for finishing a redirect; eventType defaults to Enrollment and the strings default
 * to empty.
 */
package com.aldania.networkcorelib.connections.contactverification.data

data class RedirectFinishRequest(
    var identifier: String = "",
    var eventType: AuthEvent = AuthEvent.Enrollment,
    var verificationFingerprint: String = ""
)
