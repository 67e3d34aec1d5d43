/*
 * Pre-login triggers whose Gson form is their SerializedName string, so LOGIN serializes as "log
 * in".
 */
package com.renmenia.greendotmobilesdk.features.prelogin.event;

import com.google.gson.annotations.SerializedName;

public enum PreLoginTrigger {
    @SerializedName("enrollment") OPEN_AN_ACCOUNT,
    @SerializedName("log in") LOGIN,
    @SerializedName("activate card") ACTIVATE_YOUR_CARD,
    @SerializedName("") DEFAULT;

    PreLoginTrigger() {
    }
}
