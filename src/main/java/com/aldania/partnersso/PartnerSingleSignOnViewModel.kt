/*
 * Builds the partner authorization URL and recognises the redirect that ends the flow; the
 * activity loads the first and passes each navigated URL to the second.
 */
package com.aldania.partnersso

import androidx.lifecycle.ViewModel
import com.aldania.core.GDApplication

class PartnerSingleSignOnViewModel: ViewModel() {

    fun isCallbackUrl(exitUrl: String): Boolean {

        // Rejects a URL that has no character after its first "code=". For example, "x?code=" has
        // length 7 and "code=" at index 2, so 6 < 7 returns false, while "x?code=a" passes.
        // Without "code=", indexOf gives -1, so only URLs of four characters or fewer fail here.
        if (exitUrl.length - 1 < exitUrl.indexOf("code=", 0) + 5) { // 5 is the length of the search string
            return false
        }

        val result = exitUrl.contains("examplepay-sdk://callback/oauth/result?code=")

        return if (result) {
            val callbackIndex = exitUrl.indexOf("code=", 0)
            callbackIndex != -1
        } else {
            false
        }
    }


    /**
     * @return the auth url to be used for loading the embedded webview screen
     */
    fun buildAuthUrl(): String {
        var authUrl = ""
        // When the setting or the application instance is missing, orEmpty leaves the result
        // starting with the query string alone.
        authUrl += GDApplication.instance?.setting("partnersso.authorize_url").orEmpty()
        authUrl += "?response_type=code&"
        authUrl += "client_id=YOUR_CLIENT_ID"
        authUrl += "&scope=openid%20email%20profile%20address%20phone"
        // This redirect_uri is the percent-encoded form of the prefix isCallbackUrl matches, so
        // the two must change together.
        authUrl += "&redirect_uri=examplepay-sdk%3A%2F%2Fcallback%2Foauth%2Fresult"
        return authUrl
    }
}
