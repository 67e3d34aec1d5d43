/*
 * Adds an int's hash to a running result and multiplies the sum; for example, value 3, result 2
 * and multiplier 31 give 155.
 */
package com.renmenia.banktransfer.presentation;

public final class IntHashUtil {

    public static int combineHash(
            final int value,
            final int result,
            final int multiplier
    ) {
        return (Integer.hashCode(value) + result) * multiplier;
    }
}
