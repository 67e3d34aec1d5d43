/*
 * OkHttp interceptor that rewrites a fixed set of headers on every outgoing request and then
 * passes the request down the chain. It removes any copies of those headers the caller supplied,
 * then adds fresh values: a new request id for each call, the institution code, a device id, the
 * user agent, the platform id, the app version and a UAT flag. It adds a client session id only
 * when shared storage holds a non-blank one.
 */
package com.renmenia.greendotmobilesdk.data.remote

import android.content.Context
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.core.data.DeviceIdProvider
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.greendotmobilesdk.features.signin.utils.buildUserAgent
import com.renmenia.greendotmobilesdk.features.signin.utils.getAppVersionName
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthHeaderInterceptor(
    private val context: Context, private val sharedStorage: SharedPrefsStore
) : Interceptor {

    /**
     * Lazy, so storage is read only on the first request; every later request through this
     * instance reuses the same id.
     */
    private val deviceId by lazy { DeviceIdProvider.getOrCreateDeviceId(sharedStorage) }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Drop any existing values so each header is set exactly once below
        val requestBuilder = originalRequest.newBuilder()
            .removeHeader("request-id")
            .removeHeader("application-id")
            .removeHeader("Device-Id")
            .removeHeader("User-Agent")
            .removeHeader("Device-Type-Key")
            .removeHeader("Client-Version")
            .removeHeader("X-UAT")
            .removeHeader("Client-Session-Identifier")

        // A new UUID is generated on each intercept call, so no two requests share an id.
        val requestIdValue = UUID.randomUUID().toString()
        val updatedRequest = requestBuilder.apply {
            addHeader("request-id", requestIdValue)
            addHeader("application-id", CommonApiConfig.institutionCode)
            addHeader("Device-Id", deviceId)

            // If building the user agent throws, the request is not failed; the header is still
            // sent, with an empty value.
            val userAgent = try {
                buildUserAgent(context, deviceId)
            } catch (e: Exception) {
                ""
            }

            addHeader("User-Agent", userAgent)
            addHeader("Device-Type-Key", Platform.ANDROID.id)
            addHeader("Client-Version", getAppVersionName())
            addHeader("X-UAT", "true")
            (sharedStorage.read(String::class, "client_session_id", null) as? String)?.takeIf { it.isNotBlank() }
                ?.let { addHeader("Client-Session-Identifier", it) }

        }.method(originalRequest.method, originalRequest.body).build()

        return chain.proceed(updatedRequest)
    }
}
