package com.aldania.networkcorelib

import com.aldania.networkcorelib.base.NetworkErrorCodes
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

/**
 * Only POST and PUT pass through the duplicate check; every other method goes straight to chain.proceed.
 */
class CommonInterceptor : Interceptor {

    var mPreviousPostRequestUri = ""

    /**
     * Returns true when url matches the recorded POST or PUT URL, which stays recorded only while
     * its request is in flight; otherwise it records url and returns false. So a second A sent
     * while the first A is in flight gives true, and an A sent after it has finished gives false.
     */
    @Synchronized
    private fun checkDuplicatePostAction(url: String): Boolean {
        return if (mPreviousPostRequestUri == url) {
            true
        }
        else {
            mPreviousPostRequestUri = url
            false
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response

        var request: Request = chain.request()

        // Placeholder response with an empty JSON body, returned when a duplicate request is cancelled
        response = Response.Builder().apply {
            code(NetworkErrorCodes.ERROR_CANCEL_NETWORK)
            message("")
            request(chain.request())
            protocol(Protocol.HTTP_1_0)
            addHeader("content-type", "application/json")
            var mediaType: MediaType? = "application/json".toMediaTypeOrNull()
            var charset: Charset = Charsets.UTF_8
            if (mediaType != null) {
                val mediaTypeCharset = mediaType.charset(null)
                if (mediaTypeCharset == null) {
                    mediaType = "$mediaType; charset=utf-8".toMediaTypeOrNull()
                } else {
                    charset = mediaTypeCharset
                }
            }
            val buffer = Buffer()
            buffer.writeString("", 0, 0, charset)
            body(buffer.asResponseBody(mediaType, buffer.size))
        }.build()

        if (request.method == "POST" || request.method == "PUT") {
            val url: HttpUrl = request.url

            if (checkDuplicatePostAction(url.toString())) {
                // The call is cancelled before the placeholder is returned, so a repeated request
                // is never sent.
                chain.call().cancel()
                return response
            }
        }

        return try {
            chain.proceed(request)
        } finally {
            // Once a POST or PUT has finished, a later one to its URL is no repeat of it.
            if (request.method == "POST" || request.method == "PUT") {
                synchronized(this) { if (mPreviousPostRequestUri == request.url.toString()) mPreviousPostRequestUri = "" }
            }
        }
    }
}
