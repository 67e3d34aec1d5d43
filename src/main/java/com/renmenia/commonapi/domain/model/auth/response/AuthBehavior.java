/*
 * Maps the JSON strings "logout" and "back" to two constants through Gson, and each constant also
 * keeps that string in a private field.
 */
package com.renmenia.commonapi.domain.model.auth.response;

import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;

public enum AuthBehavior {

    @SerializedName("logout")
    BEHAVIOR_LOGOUT("logout"),

    @SerializedName("back")
    BEHAVIOR_BACK("back");

    @NotNull
    private final String data;

    AuthBehavior(String data) {
        this.data = data;
    }
}
