/*
 * Names ACH limit types for Gson, which uses the @SerializedName strings rather than the constant
 * names, e.g. "balanceLimit" reads as BalnaceLimitType and "achOutLimit" as ACHOutLimit.
 */
package com.renmenia.commonapi.domain.model.ach;

import com.google.gson.annotations.SerializedName;

public enum AchLimitType {
    @SerializedName("balanceLimit")
    BalnaceLimitType,
    @SerializedName("initialAchPull")
    InitAchPullType,
    @SerializedName("subsequentAchPull")
    SubSequentAchPullType,
    @SerializedName("linkedAccounts")
    LinkedAccountsType,
    @SerializedName("achOutLimit")
    ACHOutLimit,
    @SerializedName("achPullLimit")
    ACHPullLimit,
}
