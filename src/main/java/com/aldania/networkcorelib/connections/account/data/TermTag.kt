package com.aldania.networkcorelib.connections.account.data

import qc.b_2

/**
 * Each string is set explicitly, so reordering constants changes ordinals but not these strings.
 */
enum class TermTag {
    @b_2("0")
    NONE,
    @b_2("1")
    NEED_ACCEPTED
}
