/*
 * Lists restriction states for AccountStatus.accountstatus, read from lowercase JSON strings; any
 * other string leaves that field null.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

import com.google.gson.annotations.SerializedName

enum class RestrictStatus {
    @SerializedName("restricted") Restricted,
    @SerializedName("locked") Locked,
    @SerializedName("closed") Closed,
    @SerializedName("pending") Pending
}
