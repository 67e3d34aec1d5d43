/*
 * Switch states, which Gson reads and writes as "Started", "Submitted" and "Aborted" rather than
 * the constant names.
 */
package com.aldania.networkcorelib.connections.directdeposit.data

import com.google.gson.annotations.SerializedName

enum class DirectDepositSwitchStatus {
    @SerializedName("Started")
    STARTED,
    @SerializedName("Submitted")
    SUBMITTED,
    @SerializedName("Aborted")
    ABORTED
}
