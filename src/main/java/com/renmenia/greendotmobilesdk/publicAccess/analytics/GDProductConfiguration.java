/*
 * Public interface for setting product configuration as string key-value pairs.
 */
package com.renmenia.greendotmobilesdk.publicAccess.analytics;

import androidx.annotation.Keep;

@Keep
public interface GDProductConfiguration {
    void setProductConfig(String key, String value);
}
