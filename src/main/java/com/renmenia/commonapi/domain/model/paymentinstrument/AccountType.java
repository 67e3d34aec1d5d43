/*
 * Maps the JSON strings SCC, DDA and UNKNOWN to same-named constants through Gson.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument;

import com.google.gson.annotations.SerializedName;

public enum AccountType {

    @SerializedName("SCC")
    SCC,

    @SerializedName("DDA")
    DDA,

    @SerializedName("UNKNOWN")
    UNKNOWN
}
