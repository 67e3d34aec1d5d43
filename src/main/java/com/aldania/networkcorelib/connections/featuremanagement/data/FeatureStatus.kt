/*
 * Lists feature states that Gson reads from lowercase JSON strings; a string not listed here
 * leaves Feature.featurestatus null.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

import com.google.gson.annotations.SerializedName

enum class FeatureStatus {
    @SerializedName("enabled") enabled,
    @SerializedName("disabled") disabled,
    @SerializedName("maintenancemode") maintenancemode,
    @SerializedName("comingsoon") comingsoon
}
