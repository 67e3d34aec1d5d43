package com.renmenia.network

import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import retrofit2.Converter

/**
 * Configuration for network layer
 */
data class NetworkConfiguration(
    val baseUrl: String,
    val connectTimeOutSec: Long = 30,
    val writeTimeOutSec: Long = 60,
    val readTimeOutSec: Long = 60,
    val retryOnConnectionFailure: Boolean = true,
    val interceptors: List<Interceptor> = emptyList(),
    val converters: List<Converter.Factory> = emptyList(),
    val cache: Cache? = null,
    val connectionSpecs: List<ConnectionSpec>? = null,
)
