package com.renmenia.commonapi.data.remote;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface BrandingApi {

    @GET
    Object getBrandingConfig(
            @Header("If-Modified-Since") @NotNull String isIfModifiedSince,
            @Url final @NotNull String url,
            @NotNull Continuation<? super Response<com.google.gson.JsonObject>> continuation
    );

    final class Companion {

        public static final Companion instance = new Companion();

        /**
         * The field is mutable, so reassigning it changes later callers that read it. It starts on
         * the SDK's API host (its own setting, ApiSettings.baseUrl), which serves the branding file.
         */
        @NotNull
        public static String brandingUrl = com.renmenia.commonapi.ApiSettings.getBaseUrl() + "resources/bank/gbr/branding/mobile.json";

    }
}
