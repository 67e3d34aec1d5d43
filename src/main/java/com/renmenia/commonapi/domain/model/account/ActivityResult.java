/*
 * Maps numeric result codes to names through Gson, so a JSON value "2" becomes Succeed and Succeed
 * is written as "2".
 */
package com.renmenia.commonapi.domain.model.account;

import com.google.gson.annotations.SerializedName;

public enum ActivityResult {
    @SerializedName("0")
    Undefined,
    @SerializedName("1")
    ActivityNotFound,
    @SerializedName("2")
    Succeed,
    @SerializedName("3")
    InProgress,
    @SerializedName("4")
    Declined,
    @SerializedName("5")
    Failed,
}
