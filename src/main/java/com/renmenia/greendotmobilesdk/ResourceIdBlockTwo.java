/*
 * Holds two fixed integer resource ids as public constants.
 */
package com.renmenia.greendotmobilesdk;

public final class ResourceIdBlockTwo {
    public static final int firstResourceId = 2130968716;
    public static final int secondResourceId = 2130969625;
}
