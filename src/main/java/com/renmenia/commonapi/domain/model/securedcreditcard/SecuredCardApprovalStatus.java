/*
 * Maps eight JSON approval status strings to constants through Gson. "CloseArchived" and "Closed"
 * map to separate constants, and EMPTY matches the literal text "EMPTY".
 */
package com.renmenia.commonapi.domain.model.securedcreditcard;

import com.google.gson.annotations.SerializedName;

public enum SecuredCardApprovalStatus {

    @SerializedName("Pending")
    PENDING,

    @SerializedName("Declined")
    DECLINED,

    @SerializedName("Approved")
    APPROVED,

    @SerializedName("Locked")
    LOCKED,

    @SerializedName("CloseArchived")
    CLOSED_ARCHIVED,

    @SerializedName("Closed")
    CLOSED,

    @SerializedName("Restricted")
    RESTRICTED,

    @SerializedName("EMPTY")
    EMPTY
}
