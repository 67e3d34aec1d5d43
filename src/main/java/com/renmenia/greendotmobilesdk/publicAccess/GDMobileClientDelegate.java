/*
 * Callback with three overloads of mobileClient that receive a state, a session or a throwable,
 * kept by @Keep.
 */
package com.renmenia.greendotmobilesdk.publicAccess;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface GDMobileClientDelegate {
    void mobileClient(@NotNull GDState state);
    void mobileClient(@NotNull GDClientSession session);
    void mobileClient(@NotNull Throwable throwable);
}
