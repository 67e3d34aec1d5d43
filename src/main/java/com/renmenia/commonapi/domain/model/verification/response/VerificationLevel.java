package com.renmenia.commonapi.domain.model.verification.response;

import com.google.gson.annotations.SerializedName;

/**
 * Verification level, which can be one of `None`, `Unknown`, `KYC1`, `KYC2`, `OOW`, `IDV`, `Manual`, `Healthy`
 */
public enum VerificationLevel {
    /**
     * Gson maps the JSON strings "0" to "7" to these constants and yields null for any other
     * value.
     */
    @SerializedName("0")
    None,
    @SerializedName("1")
    Unknown,
    @SerializedName("2")
    Kyc1,
    @SerializedName("3")
    Kyc2,
    @SerializedName("4")
    Oow,
    @SerializedName("5")
    Idv,
    @SerializedName("6")
    Manual,
    @SerializedName("7")
    Healthy
}
