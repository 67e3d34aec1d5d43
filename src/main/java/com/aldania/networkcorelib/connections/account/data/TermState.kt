/*
 * Gson maps the string codes "-1" through "2" onto a term's acceptance state. NONE is "-1" here,
 * while in TermType it is "0".
 */
package com.aldania.networkcorelib.connections.account.data

import com.google.gson.annotations.SerializedName

enum class TermState {
    @SerializedName("-1")
    NONE,
    @SerializedName("0")
    NEVER_ACCEPTED,
    @SerializedName("1")
    ACCEPTED,
    @SerializedName("2")
    DECLINED,
}
