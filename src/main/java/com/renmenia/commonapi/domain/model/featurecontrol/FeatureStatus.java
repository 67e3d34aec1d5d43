/*
 * Maps four lowercase JSON feature status strings to constants through Gson; "maintenancemode"
 * maps to maintenanceMode.
 */
package com.renmenia.commonapi.domain.model.featurecontrol;

import com.google.gson.annotations.SerializedName;

public enum FeatureStatus {

    @SerializedName("enabled")
    enabled,

    @SerializedName("disabled")
    disabled,

    @SerializedName("maintenancemode")
    maintenanceMode,

    @SerializedName("comingsoon")
    comingsoon
}
