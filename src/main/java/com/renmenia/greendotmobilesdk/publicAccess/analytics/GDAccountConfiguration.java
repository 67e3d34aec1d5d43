/*
 * Public interface for setting an account identifier string.
 */
package com.renmenia.greendotmobilesdk.publicAccess.analytics;

import androidx.annotation.Keep;

@Keep
public interface GDAccountConfiguration {
    void setAccountIdentifier(String accountIdentifier);
}
