/*
 * Holds two resource id constants, both given as literal int values.
 */
package com.renmenia.greendotmobilesdk;

public final class ResourceIdsPair {

    public static final int firstResId = 2131951618;

    public static final int secondResId = 2131951619;
}
