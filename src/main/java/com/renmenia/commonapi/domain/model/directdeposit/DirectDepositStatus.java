/*
 * Maps the capitalized JSON strings Started, Submitted and Aborted to constants through Gson.
 */
package com.renmenia.commonapi.domain.model.directdeposit;

import com.google.gson.annotations.SerializedName;

public enum DirectDepositStatus {

    @SerializedName("Started")
    STARTED,

    @SerializedName("Submitted")
    SUBMITTED,

    @SerializedName("Aborted")
    ABORTED
}
