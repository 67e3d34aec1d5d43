package com.aldania.networkcorelib

import com.aldania.networkcorelib.base.NetworkErrorCodes
import cy.e_2
import px.c0
import px.e0_2
import px.r_2
import px.s_2
import px.t_2
import px.w_2
import px.x_2
import java.io.IOException
import java.nio.charset.Charset

/**
 * Only POST and PUT pass through the duplicate check; every other method goes straight to chain.a.
 */
class CommonInterceptor : s_2 {

    var mPreviousPostRequestUri = ""

    /**
     * Returns true when url matches the previous POST or PUT URL; otherwise it records url and
     * returns false. So A, A, B, A gives false, true, false, false.
     */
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
    override fun intercept(chain: s_2.a_2): c0 {
        var response: c0

        var request: x_2 = chain.r()

        // Placeholder response with an empty JSON body, returned when a duplicate request is cancelled
        response = c0.a_2().apply {
            c = NetworkErrorCodes.ERROR_CANCEL_NETWORK
            d = ""
            a = chain.r()
            b = w_2.HTTP_1_0
            f.a("content-type", "application/json")
            var mediaType: t_2? = t_2.a_2.b("application/json")
            var charset: Charset = vw.a_2.b
            if (mediaType != null) {
                val mediaTypeCharset = mediaType.a(null)
                if (mediaTypeCharset == null) {
                    mediaType = t_2.a_2.b("$mediaType; charset=utf-8")
                } else {
                    charset = mediaTypeCharset
                }
            }
            val buffer = e_2()
            buffer.L("", 0, 0, charset)
            g = e0_2(mediaType, buffer.b, buffer)
        }.a()

        if (request.c == "POST" || request.c == "PUT") {
            val url: r_2 = request.b

            if (checkDuplicatePostAction(url.j)) {
                // The call is cancelled before the placeholder is returned, so a repeated request
                // is never sent.
                chain.call().cancel()
                return response
            }
        }

        return chain.a(request)
    }
}
