/*
 * Maps three login recovery JSON strings to constants through Gson. getData returns a separate
 * text for each constant, and for the email constant this text, "email address", differs from the
 * JSON name "email".
 */
package com.renmenia.commonapi.domain.model.auth.response;

import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;

public enum LoginRecoveryType {

    @SerializedName("email")
    LOGIN_RECOVERY_EMAIL("email address"),

    @SerializedName("username")
    LOGIN_RECOVERY_USERNAME("username"),

    @SerializedName("password")
    LOGIN_RECOVERY_PASSWORD("password");


    @NotNull
    private final String data;

    LoginRecoveryType(String data) {
        this.data = data;
    }

    @NotNull
    public final String getData() {
        return data;
    }
}
