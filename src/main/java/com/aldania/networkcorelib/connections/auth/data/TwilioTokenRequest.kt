/*
 * Request body holding an optional client type, null by default.
 */
package com.aldania.networkcorelib.connections.auth.data

data class TwilioTokenRequest(val clienttype: String? = null)
