package com.tordaria.ingosdk.android.util;

import android.content.Context;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/** Money and number texts. Amounts are held in pennies. */
public final class StringUtils {

    private StringUtils() {
    }

    /** "$1,234.56" for 123456 pennies. */
    public static String getDollarAmountDisplayStringFromPennyAmount(Context context, long pennies) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal.valueOf(pennies, 2));
    }

    /** "1234.56" for 123456 pennies. */
    public static String getDollarAmountStringFromPennyAmount(long pennies) {
        return BigDecimal.valueOf(pennies, 2).toPlainString();
    }

    /** True when the text is one or more digits. */
    public static boolean isNumber(String text) {
        return text != null && !text.isEmpty() && text.chars().allMatch(Character::isDigit);
    }
}
