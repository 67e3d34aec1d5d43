/*
 * Payment method kinds, each paired with a lowercase code string.
 */
package com.renmenia.core.data;

import org.jetbrains.annotations.NotNull;

public enum PaymentMethodType {
    /**
     * getType returns "dda" here and "scc" for SCC.
     */
    DDA("dda"),
    SCC("scc");

    PaymentMethodType(String type) {
        this.type = type;
    }

    @NotNull
    private final String type;

    @NotNull
    public final String getType() {
        return type;
    }
}
