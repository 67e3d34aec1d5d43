package com.aldania.networkcorelib.connections.achpull.data

import qc.b_2

/**
 * Annotation strings differ from constant names, so renaming a constant leaves its string
 * unchanged.
 */
enum class Type {
    @b_2("balanceLimit") BalnaceLimitType,
    @b_2("initialAchPull") InitAchPullType,
    @b_2("subsequentAchPull") SubSequentAchPullType,
    @b_2("linkedAccounts") LinkedAccountsType,
    @b_2("achOutLimit") ACHOutLimit,
    @b_2("achPullLimit") ACHPullLimit;
}
