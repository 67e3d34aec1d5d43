/*
 * Maps three JSON token type names to constants through Gson; the JSON names differ in casing from
 * the constant names.
 */
package com.renmenia.commonapi.domain.model.auth.response;

import com.google.gson.annotations.SerializedName;

public enum LoginTokenType {

    @SerializedName("MFAToken")
    LOGIN_MFATOKEN,

    @SerializedName("AccessToken")
    LOGIN_ACCESSTOKEN,

    @SerializedName("ERQToken")
    LOGIN_ERQTOKEN
}
