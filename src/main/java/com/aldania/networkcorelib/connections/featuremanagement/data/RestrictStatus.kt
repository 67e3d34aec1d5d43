package com.aldania.networkcorelib.connections.featuremanagement.data

import qc.b_2

/**
 * No constant means unrestricted. AccountStatus.accountstatus may simply be null.
 */
enum class RestrictStatus {
    @b_2("restricted") Restricted,
    @b_2("locked") Locked,
    @b_2("closed") Closed,
    @b_2("pending") Pending
}
