/*
 * Lists cure types that Gson reads from lowercase JSON strings; a string not listed here leaves
 * AccountStatus.cure null.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

import com.google.gson.annotations.SerializedName

enum class Cure {
    @SerializedName("payments") payments,
    @SerializedName("manual") Manual,
    @SerializedName("idv") IDV,
    @SerializedName("ddidv") DDIDV,
    @SerializedName("none") None
}
