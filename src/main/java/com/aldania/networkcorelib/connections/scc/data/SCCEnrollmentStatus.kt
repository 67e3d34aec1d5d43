/*
 * Enumerates enrollment states, each with a fixed status string.
 */
package com.aldania.networkcorelib.connections.scc.data

enum class SCCEnrollmentStatus(val status: String) {
    PENDING("Pending"),
    DECLINED("Declined"),
    APPROVED("Approved"),
    LOCKED("Locked"),
    CLOSED("Closed"),
    /**
     * Its string is CloseArchived, not spelled the same as the constant name.
     */
    CLOSED_ARCHIVED("CloseArchived"),
    RESTRICTED("Restricted")
}
