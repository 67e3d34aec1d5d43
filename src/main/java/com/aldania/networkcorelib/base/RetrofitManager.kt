package com.aldania.networkcorelib.base

import android.util.Log
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    /**
     * Builds a new client and lists on every call; url must end in a slash or this throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun createRetrofit(url: String): Retrofit {

        //add time outs
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(5L, TimeUnit.SECONDS)
            readTimeout(90L, TimeUnit.SECONDS)
            writeTimeout(90L, TimeUnit.SECONDS)
            // CLEARTEXT lets the client reach a plain http gateway such as the one on this machine.
            connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
        }

        val baseUrl: HttpUrl = url.toHttpUrl()
        val pathSegments: List<String> = baseUrl.pathSegments
        // The base URL has to end with a slash
        if ("" != pathSegments[pathSegments.size - 1]) {
            // Thrown before any factory is created, so a malformed base URL fails here rather than
            // on the first request.
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }

        // The Deferred call adapter comes before Retrofit's own platform entries.
        return Retrofit.Builder()
            .client(builder.build())
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    /**
     * Only messages starting with "{" are logged; any other text is dropped.
     */
    private fun logMessage(message: String) {

        if (message.startsWith("{")) {
            Log.d("RetrofitManager", message)
        }

    }
}
