/*
 * Interface with no members; MarkedHelper and MarkedUtils both implement it.
 */
package com.renmenia.commonui.utils;

public interface Marker {}
