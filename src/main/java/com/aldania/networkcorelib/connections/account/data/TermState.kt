package com.aldania.networkcorelib.connections.account.data

import qc.b_2

/**
 * NONE carries "-1", so these strings never match declaration order; don't use ordinal.
 */
enum class TermState {
    @b_2("-1")
    NONE,
    @b_2("0")
    NEVER_ACCEPTED,
    @b_2("1")
    ACCEPTED,
    @b_2("2")
    DECLINED,
}
