/*
 * Interface for passing an account identifier string to analytics.
 */
package com.renmenia.core.analytics;

public interface AccountAnalytics {

    void setAccountIdentifier(String identifier);

}
