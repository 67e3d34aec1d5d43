/*
 * Declares one Kotlin suspend call that fetches a Gson JsonObject for a given endpoint string,
 * wrapped in HeaderApiResult rather than ApiResult.
 */
package com.renmenia.commonapi.domain.repository;

import com.google.gson.JsonObject;
import com.renmenia.core.data.remote.HeaderApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RawJsonRepository {
    Object getRawJson(@NotNull String endpoint, @NotNull Continuation<? super HeaderApiResult<JsonObject>> continuation);
}
