/*
 * Holds mutable login state; NetworkStatic clears its tokens and login flag in place.
 */
package com.aldania.networkcorelib.gateway.data

public data class Session(
    public var accessToken: String = "",
    public var refreshToken: String = "",
    public var deviceId: String = "",
    public var clientSessionId: String = "",
    public var isLoggedIn: Boolean = false
)
