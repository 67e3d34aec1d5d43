package com.renmenia.commonapi

/**
 * Session-wide switches: [enabled] is on while a signed-in session runs (the session time-out is
 * scheduled only then), [anrDebugging] turns on main-thread stall diagnostics, and [isEnabled]
 * marks a single-sign-on session.
 */
object DebugFlags {
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    var anrDebugging: Boolean = false

    @set:JvmName("setIsEnabled")
    var isEnabled: Boolean = false
}
