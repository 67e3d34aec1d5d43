/*
 * Carries a bank account update as an immutable body with no getters, so its two fields are read
 * only by reflection-based serialization such as Gson, under the exact keys given, e.g. the
 * all-lowercase bankaccountreferenceid.
 */
package com.renmenia.commonapi.domain.model.ach.request;

import com.google.gson.annotations.SerializedName;

public final class AchBankAccountUpdate {
    @SerializedName("bankaccountreferenceid")
    private final String bankAccountReferenceId;
    @SerializedName("externalBankAccountStatus")
    private final String externalBankAccountStatus;

    public AchBankAccountUpdate(String bankAccountReferenceId, String externalBankAccountStatus) {
        this.bankAccountReferenceId = bankAccountReferenceId;
        this.externalBankAccountStatus = externalBankAccountStatus;
    }
}
