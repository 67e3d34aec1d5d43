/*
 * Request body holding a single login token string that cannot change once built.
 */
package com.aldania.networkcorelib.connections.auth.data

data class DeleteSecureTokenRequest(val logintoken: String)
