/*
 * Reads a verification outcome from JSON with Gson, where the strings "0" through "3" select None,
 * Pending, Passed and Failed.
 */
package com.renmenia.commonapi.domain.model.verification.response;

import com.google.gson.annotations.SerializedName;

public enum VerificationOutcome {
    @SerializedName("0")
    None,
    @SerializedName("1")
    Pending,
    @SerializedName("2")
    Passed,
    @SerializedName("3")
    Failed
}
