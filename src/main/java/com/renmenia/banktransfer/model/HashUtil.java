package com.renmenia.banktransfer.model;

/**
 * Common hash utilities.
 */
public final class HashUtil {

    /**
     * Adds the hash code of a string to a running result and multiplies the sum.
     *
     * @param itemHash      String whose hash code is combined.
     * @param currentResult Currently computed result.
     * @param constant      Multiplier applied to the sum.
     * @return Combined hash.
     */
    public static int combineHash(
            final String itemHash,
            final int currentResult,
            final int constant) {
        // Throws NullPointerException for a null itemHash. Overflow wraps. Example: currentResult
        // 1, "a" (hash 97), constant 31 gives (1 + 97) * 31 = 3038.
        return (currentResult + itemHash.hashCode()) * constant;
    }
}
