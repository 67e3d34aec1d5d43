/*
 * Posts analytics requests to the injected GaCollectService as JSON, attaching the secret and app
 * id held by setParam as query parameters; track reads whatever values setParam last stored.
 */
package com.renmenia.greendotmobilesdk.features.analytics.ga.api

import com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain.GARequest

internal class GAAnalyticsAPIRepositoryImpl(
    val api: GaCollectService
) : GaTracker {

    /**
     * Both values are replaced together by setParam and read on every track call.
     */
    private var apiSecret: String = ""
    private var firebaseAppId: String = ""

    override fun setParam(apiSecret: String, firebaseAppId: String) {
        this.apiSecret = apiSecret
        this.firebaseAppId = firebaseAppId
    }

    override suspend fun track(request: GARequest) {
        val query = mapOf(
            "api_secret" to apiSecret,
            "firebase_app_id" to firebaseAppId
        )
        try {
            api.collect(
                mapOf("Content-Type" to "application/json"),
                query,
                request
            )
        } catch (e: Exception) {
            // Exceptions from the call are printed here rather than passed to the caller.
            e.printStackTrace()
        }
    }

}
