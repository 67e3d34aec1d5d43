/*
 * Declares a Retrofit endpoint that POSTs an analytics request body to the relative path
 * mp/collect as a Kotlin suspend call, giving back the raw Response with a Gson JsonObject body.
 */
package com.renmenia.greendotmobilesdk.features.analytics.ga.api;

import com.google.gson.JsonObject;
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain.GARequest;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface GaCollectService {
    /**
     * Query values are sent as given because encoded is true, so callers must pass them already
     * URL-encoded; every header comes from the map.
     */
    @POST("mp/collect")
    Object collect(@HeaderMap @NotNull Map<String, String> headers,
                   @QueryMap(encoded = true) @NotNull Map<String, String> queryParams,
                   @Body @NotNull GARequest request,
                   @NotNull Continuation<? super Response<JsonObject>> continuation);
}
