/*
 * Lists the flow kinds, each with a numeric key read through getKey; keys run from 0 to 6 and then
 * jump to 11 and 12, so a key isn't the ordinal.
 */
package com.renmenia.featurecontrol.domain.model;

import org.jetbrains.annotations.NotNull;

public enum FlowType {
    UNKNOWN(0),
    REGISTRATION(1),
    FORGOT_USER_NAME(2),
    FORGOT_PASSWORD(3),
    LOGIN(4),
    PROFILE_UPDATE(5),
    P2P_GUEST_CHECKOUT(6),
    /**
     * From this constant on, key and ordinal differ: ACH_PULL has ordinal 7 but key 11.
     */
    ACH_PULL(11),
    ACH_OUT(12);

    @NotNull
    public static final Companion Companion = new Companion();
    private final int key;

    FlowType(int key) {
        this.key = key;
    }

    public final int getKey() {
        return key;
    }

    public static final class Companion {
    }
}
