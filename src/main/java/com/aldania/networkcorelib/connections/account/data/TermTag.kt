package com.aldania.networkcorelib.connections.account.data

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the string codes "0" and "1" onto a term's tag.
 */
enum class TermTag {
    @SerializedName("0")
    NONE,
    @SerializedName("1")
    NEED_ACCEPTED
}
