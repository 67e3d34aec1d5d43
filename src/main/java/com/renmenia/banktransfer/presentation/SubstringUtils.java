/*
 * Wraps Kotlin's range substring; IntRange is inclusive, so startIndex 1 and endIndex 3 on
 * "banking" yield "ank".
 */
package com.renmenia.banktransfer.presentation;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * Substring utils.
 */
public final class SubstringUtils {

    public static String substring(
            final int startIndex,
            final int endIndex,
            final String string
    ) {
        return StringsKt.substring(string, new IntRange(startIndex, endIndex));
    }
}
