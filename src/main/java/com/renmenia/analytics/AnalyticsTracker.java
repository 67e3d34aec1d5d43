/*
 * Receives page names and ReportEvent instances, as listed by AnalyticsManager.
 */
package com.renmenia.analytics;

import com.renmenia.analytics.events.ReportEvent;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsTracker {
    void reportPageView(@NotNull String pageName);

    void trackEvent(@NotNull ReportEvent event);
}
