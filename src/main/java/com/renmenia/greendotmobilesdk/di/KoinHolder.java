/*
 * Keeps one Koin application in a static field, which stays null until some code assigns it.
 */
package com.renmenia.greendotmobilesdk.di;

import org.jetbrains.annotations.NotNull;

public final class KoinHolder {

    @NotNull
    public static final KoinHolder INSTANCE = new KoinHolder();
    public static org.koin.core.KoinApplication koinApp;
}
