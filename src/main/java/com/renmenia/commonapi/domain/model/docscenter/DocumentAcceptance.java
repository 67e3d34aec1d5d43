/*
 * Maps the document acceptance codes "0", "1" and "2", sent as JSON strings, through Gson.
 */
package com.renmenia.commonapi.domain.model.docscenter;

import com.google.gson.annotations.SerializedName;

public enum DocumentAcceptance {

    @SerializedName("0")
    NEVER_ACCEPTED,

    @SerializedName("1")
    ACCEPTED,

    @SerializedName("2")
    DECLINED
}
