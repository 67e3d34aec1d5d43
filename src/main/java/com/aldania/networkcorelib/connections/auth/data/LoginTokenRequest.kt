/*
 * Login body that fetchLogin fills by position. Every field is mutable, and rememberme defaults to
 * true.
 */
package com.aldania.networkcorelib.connections.auth.data

data class LoginTokenRequest(var username: String? = null, var password: String? = null, var rememberme: Boolean = true,
                             var devicename: String? = null, var blackbox: String? = null, var logintoken: String? = null)
