/*
 * Keeps process-wide network state: the gateway configuration, login session, user-agent, version
 * and program codes. Assigning config triggers GatewayService.rebuild, so the gateway always
 * targets the latest URL.
 */
package com.aldania.networkcorelib.gateway

import com.aldania.networkcorelib.gateway.data.Configuration
import com.aldania.networkcorelib.gateway.data.Session

public object NetworkStatic {
    // Changing the configuration rebuilds the gateway client for the new URL
    public var config: Configuration = Configuration("", 0, "")
        set(value) {
            // The field is stored before rebuild runs, because rebuild reads config.url and would
            // otherwise rebuild for the old URL.
            field = value
            GatewayService.rebuild()
        }
    /**
     * Session is mutated in place by the helpers below rather than replaced.
     */
    public var session: Session = Session()
    public var customUserAgent: String = ""
    public var client_version: String = ""
    public var PROGRAM_CODE: String = "gbr"
    public var APPLICATION_ID: String = "10001"

    /**
     * Blanks both tokens but leaves isLoggedIn untouched; resetIsLoggedIn clears that separately.
     */
    public fun clearToken() {
        session.refreshToken = ""
        session.accessToken = ""
    }

    public fun resetIsLoggedIn() {
        session.isLoggedIn = false
    }
}
