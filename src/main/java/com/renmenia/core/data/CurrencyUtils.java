/*
 * Converts BigDecimal values into Money and formats Money as a signed dollar string.
 */
package com.renmenia.core.data;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public final class CurrencyUtils {
    @NotNull
    public static final Money toMoney(BigDecimal decimal) {
        // A null decimal becomes Money built from "0" instead of throwing.
        return decimal == null
                ? new Money("0")
                : new Money(decimal.toString());
    }

    @NotNull
    public static final String formatSigned(Money money, boolean positive) {
        // The sign comes only from the flag, not from the amount's own sign.
        String sign = positive ? "+$" : "-$";
        // Formats with thousands groups and exactly two decimals; for example, 1234.5 with
        // positive true gives "+$1,234.50".
        DecimalFormat df = new DecimalFormat("###,##0.00");
        return sign + df.format(money.getAmount());
    }
}
