/*
 * Final class with no declared fields, constructors or methods.
 */
package com.renmenia.commonui.utils;

public final class UtilsHolder {}
