/*
 * Final class with no members of its own that implements Marker.
 */
package com.renmenia.commonui.utils;

public final class MarkedUtils implements Marker {}
