/*
 * Enum constants that Gson maps to and from the string in each constant's SerializedName
 * annotation.
 */
package com.aldania.networkcorelib.connections.achpull.data

import com.google.gson.annotations.SerializedName

enum class Type {
    /**
     * Gson reads and writes the annotation string, not the constant name, so renaming a constant
     * keeps its serialized value the same.
     */
    @SerializedName("balanceLimit") BalnaceLimitType,
    @SerializedName("initialAchPull") InitAchPullType,
    @SerializedName("subsequentAchPull") SubSequentAchPullType,
    @SerializedName("linkedAccounts") LinkedAccountsType,
    @SerializedName("achOutLimit") ACHOutLimit,
    @SerializedName("achPullLimit") ACHPullLimit;
}
