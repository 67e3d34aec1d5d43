/*
 * Maps eleven enrollment status JSON strings through Gson to constants whose names match those
 * strings exactly. The annotations, not the constant names, fix the JSON mapping, so renaming a
 * constant while keeping its annotation leaves the JSON it reads and writes unchanged.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard;

import com.google.gson.annotations.SerializedName;

public enum SecuredCardEnrollmentStatus {

    @SerializedName("NOT_ENROLLED")
    NOT_ENROLLED,

    @SerializedName("NOT_ENROLLED_ELIGIBLE")
    NOT_ENROLLED_ELIGIBLE,

    @SerializedName("NOT_ACTIVATED")
    NOT_ACTIVATED,

    @SerializedName("MUL_TRAN_NOT_FUNDED")
    MUL_TRAN_NOT_FUNDED,

    @SerializedName("ACTIVE_OLD_CUSTOMER")
    ACTIVE_OLD_CUSTOMER,

    @SerializedName("ACTIVE_NEW_CUSTOMER")
    ACTIVE_NEW_CUSTOMER,

    @SerializedName("API_SCC_ACCOUNT_FAILED")
    API_SCC_ACCOUNT_FAILED,

    @SerializedName("API_TRANSACTION_FAILED")
    API_TRANSACTION_FAILED,

    @SerializedName("PENDING")
    PENDING,

    @SerializedName("CLOSED")
    CLOSED,

    @SerializedName("UNKNOWN")
    UNKNOWN
}
