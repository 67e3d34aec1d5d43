package com.aldania.partnersso

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.aldania.go2bank.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The partner sign-in page: loaded from the setting, finished with code 123 and the authorization code on the callback URL. */
@RunWith(RobolectricTestRunner::class)
class PartnerSingleSignOnTest {
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun callbackWithCodeFinishesWithSuccessAndTheCode() {
        val activity = Robolectric.buildActivity(PartnerSingleSignOnActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val loaded = shadowOf(webView).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:8480/as/authorize?response_type=code&"))
        val client = shadowOf(webView).webViewClient

        // A callback without a code is blocked but does not finish.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("examplepay-sdk://callback/oauth/result?code=")))
        assertFalse(activity.isFinishing)

        assertTrue(client.shouldOverrideUrlLoading(webView, request("examplepay-sdk://callback/oauth/result?code=abc")))
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(123, result.resultCode)
        assertEquals(PartnerSingleSignOnActivity.SsoStatus.SUCCESS, result.resultIntent.getSerializableExtra("sso_status"))
        // The caller gets the authorization code to complete the sign-in with.
        assertEquals("abc", result.resultIntent.getStringExtra("sso_code"))
    }
}
