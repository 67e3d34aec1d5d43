/*
 * Analytics sink that reports events and page names and tells whether event logging is enabled.
 */
package com.renmenia.greendotmobilesdk.publicAccess.analytics;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface GDAnalyticsReporting {
    boolean isEventLogEnabled();

    void reportEvent(@NotNull GDReportEvent event);

    void reportPageView(@NotNull String pageName);
}
