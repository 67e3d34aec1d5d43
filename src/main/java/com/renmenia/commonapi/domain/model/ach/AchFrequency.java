/*
 * Names ACH frequencies, with Gson reading and writing each as its camelCase string, e.g. PerUse
 * as "perUse" and NotApplicable as "notApplicable".
 */
package com.renmenia.commonapi.domain.model.ach;

import com.google.gson.annotations.SerializedName;

public enum AchFrequency {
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
