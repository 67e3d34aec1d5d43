/*
 * Pairs each card type with a string that getType returns, such as "emv" for PHYSICAL and
 * "magStripe" for RETAIL.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument;

import org.jetbrains.annotations.NotNull;

public enum CardType {

    PHYSICAL("emv"),
    CUSTOM("custom"),
    VIRTUAL("virtual"),
    CONTACTLESS_PHYSICAL("contactlessEmv"),
    RETAIL("magStripe"),
    OTHER("Other");

    @NotNull
    private final String type;

    CardType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    /**
     * Empty nested class whose single instance is exposed as the static Companion field.
     */
    public static final class CardTypeCompanion {
    }

    @NotNull
    public static final CardTypeCompanion Companion = new CardTypeCompanion();
}
