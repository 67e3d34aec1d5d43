/*
 * Limit periods that Gson maps from camel-case JSON strings; by Gson's default enum handling an
 * unknown string gives null, which Limit.frequency accepts.
 */
package com.aldania.networkcorelib.connections.achpull.data

import com.google.gson.annotations.SerializedName

enum class Frequency{
    @SerializedName("initial")
    Initial,
    @SerializedName("perUse")
    PerUse,
    @SerializedName("weekly")
    Weekly,
    @SerializedName("daily")
    Daily,
    @SerializedName("monthly")
    Monthly,
    @SerializedName("notApplicable")
    NotApplicable
}
