/*
 * A typed event that exposes only a non-null name.
 */
package com.renmenia.analytics.events;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsEvent {
    @NotNull
    String getName();
}
