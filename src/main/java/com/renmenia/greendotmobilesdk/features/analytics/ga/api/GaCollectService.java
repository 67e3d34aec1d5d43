package com.renmenia.greendotmobilesdk.features.analytics.ga.api;

import com.google.gson.n;
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain.GARequest;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.j;
import retrofit2.http.o;
import retrofit2.http.u;
import retrofit2.t;

public interface GaCollectService {
    /**
     * The trailing Continuation makes this a Kotlin suspend function; Kotlin callers never pass
     * it, they call from a coroutine.
     */
    @o("mp/collect")
    Object collect(@j @NotNull Map<String, String> headers,
                   @u(encoded = true) @NotNull Map<String, String> queryParams,
                   @retrofit2.http.a @NotNull GARequest request,
                   @NotNull Continuation<? super t<n>> continuation);
}
