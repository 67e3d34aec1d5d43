package com.tordaria.ingosdk.android.listener;

import android.text.Editable;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Keeps an amount field in dollars as the customer types digits: the digits are pennies, so typing 1, 2, 3,
 * 4 shows $0.01, $0.12, $1.23, $12.34. At most 9 digits are kept.
 */
public final class CurrencyTextWatcher extends DefaultTextWatcher {

    private static final int MAX_DIGITS = 9;

    private final EditText field;
    private boolean formatting;

    public CurrencyTextWatcher(EditText field) {
        this.field = field;
    }

    /** The field's text as dollars, from the digits it holds. */
    public static String format(CharSequence text) {
        String digits = text.toString().replaceAll("[^0-9]", "");
        if (digits.length() > MAX_DIGITS) {
            digits = digits.substring(0, MAX_DIGITS);
        }
        long pennies = digits.isEmpty() ? 0 : Long.parseLong(digits);
        return pennies == 0 ? "" : NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal.valueOf(pennies, 2));
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        formatting = true;
        String formatted = format(s);
        if (!formatted.equals(s.toString())) {
            field.setText(formatted);
            field.setSelection(formatted.length());
        }
        formatting = false;
    }
}
