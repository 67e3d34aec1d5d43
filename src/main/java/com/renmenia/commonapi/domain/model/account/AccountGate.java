/*
 * Lists account gates, each keeping a lowercase text value that getGate returns, e.g. KYC2 gives
 * "kyc2".
 */
package com.renmenia.commonapi.domain.model.account;

import org.jetbrains.annotations.NotNull;

public enum AccountGate {
    IDV("idv"),

    HEALTHY("healthy"),

    NONE("none"),

    KYC2("kyc2");

    @NotNull
    private final String gate;

    AccountGate(String gate) {
        this.gate = gate;
    }

    @NotNull
    public final String getGate() {
        return gate;
    }

}
