/*
 * Maps the JSON strings "internal" and "external" to two constants through Gson.
 */
package com.renmenia.commonapi.domain.model.auth.response;

import com.google.gson.annotations.SerializedName;

public enum LoginSource {

    @SerializedName("internal")
    INTERNAL,

    @SerializedName("external")
    EXTERNAL
}
