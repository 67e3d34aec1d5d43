/*
 * Gson maps the JSON strings "enabled" and "disable" to the two constants.
 */
package com.renmenia.commonapi.domain.model.auth.response;

import com.google.gson.annotations.SerializedName;

public enum SdkStatus {

    @SerializedName("enabled")
    SDK_ENABLE,

    @SerializedName("disable")
    SDK_DISABLE
}
