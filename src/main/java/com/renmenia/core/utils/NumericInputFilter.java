package com.renmenia.core.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Filters text typed or pasted into a field, keeping or dropping each insertion as a whole.
 */
public final class NumericInputFilter implements InputFilter {
    // Accepts the change as typed when it contains a digit or '-', otherwise drops it.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null) {
            int index = start;
            while (index < end) {
                // A single digit or '-' keeps the entire insertion, including any letters around
                // it.
                if (Character.isDigit(source.charAt(index)) || source.charAt(index) == '-') {
                    return null;
                }
                index++;

            }
        }
        // A deletion has an empty range and also lands here; returning "" still lets it happen.
        return "";
    }
}
