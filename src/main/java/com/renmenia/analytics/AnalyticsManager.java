/*
 * Defines the analytics front end: a replaceable list of trackers, named events with string
 * parameters, page views, user properties and typed events.
 */
package com.renmenia.analytics;

import com.renmenia.analytics.events.AnalyticsEvent;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsManager {
    @NotNull
    java.util.List<AnalyticsTracker> getTrackers();

    void reportEvent(@NotNull String eventName, @NotNull HashMap<String, String> params);

    void reportPageView(@NotNull String name);

    void setTrackers(@NotNull java.util.List<? extends AnalyticsTracker> list);

    void setUserProperty(@NotNull String key, @NotNull String value);

    void trackEvent(@NotNull AnalyticsEvent event);
}
