/*
 * Points every outgoing request at the environment currently held in ApiSettings. Each known
 * Environment base URL is removed from the request URL, and then the selected host is put in front
 * of it.
 */
package com.renmenia.commonapi.interceptor

import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonapi.Environment
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to replace Host
 */
class HostReplacingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var newUrl = request.url.toString()
        Environment.values().forEach { env ->
            newUrl = newUrl.replace(env.url, "")
        }

        // The host is read on each request, so switching environments affects the next call.
        val host = ApiSettings.environment.url
        println ("Host: $host")
        val newRequest = request.newBuilder().url("$host$newUrl").build()

        return chain.proceed(newRequest)
    }
}
