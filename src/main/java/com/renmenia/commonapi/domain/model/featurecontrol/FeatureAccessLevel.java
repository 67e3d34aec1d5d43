/*
 * Maps five lowercase JSON access level strings, from normal through pending, to mixed-case
 * constants through Gson annotations.
 */
package com.renmenia.commonapi.domain.model.featurecontrol;

import com.google.gson.annotations.SerializedName;

public enum FeatureAccessLevel {

    @SerializedName("normal")
    Normal,

    @SerializedName("restricted")
    Restricted,

    @SerializedName("locked")
    Locked,

    @SerializedName("closed")
    Closed,

    @SerializedName("pending")
    Pending
}
