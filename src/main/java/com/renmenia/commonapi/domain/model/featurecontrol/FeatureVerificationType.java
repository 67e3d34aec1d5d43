/*
 * Maps six lowercase JSON verification type strings to constants through Gson, with "none" mapped
 * to the None constant.
 */
package com.renmenia.commonapi.domain.model.featurecontrol;

import com.google.gson.annotations.SerializedName;

public enum FeatureVerificationType {

    @SerializedName("payments")
    Payments,

    @SerializedName("manual")
    Manual,

    @SerializedName("idv")
    IDV,

    @SerializedName("ddidv")
    DDIDV,

    @SerializedName("kyc2")
    KYC2,

    @SerializedName("none")
    None
}
