/*
 * Joins a prefix with an object's string form, so null becomes "null".
 */
package com.renmenia.atmlocations;

public final class MessageBuilder {
    public static String concat(String prefix, Object obj) {
        return prefix + obj;
    }
}
