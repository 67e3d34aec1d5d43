/*
 * Defines a suspend call that tracks one analytics request and a setter taking a string key and
 * value.
 */
package com.renmenia.greendotmobilesdk.features.analytics.ga.api;

import com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain.GARequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface GaTracker {
    Object track(@NotNull GARequest request, @NotNull Continuation<? super Unit> continuation);

    void setParam(@NotNull String key, @NotNull String value);
}
