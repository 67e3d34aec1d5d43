/*
 * Interface for reporting named product configuration values to analytics.
 */
package com.renmenia.core.analytics;

public interface ProductAnalytics {

    void setProductConfig(String name, String value);

}
