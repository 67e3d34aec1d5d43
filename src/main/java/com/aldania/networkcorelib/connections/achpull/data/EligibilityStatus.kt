/*
 * Gson reads and writes these constants as the JSON strings "1" and "2".
 */
package com.aldania.networkcorelib.connections.achpull.data

import com.google.gson.annotations.SerializedName

enum class EligibilityStatus {
    @SerializedName("1")
    Eligibile,
    @SerializedName("2")
    UnEligibile
}
