/*
 * Runs the partner sign-in flow inside a WebView. onCreate inflates the layout and gets the view
 * model, configures the WebView, then loads the authorization URL the view model builds. Each URL
 * the page navigates to passes through PartnerWebViewClient, which asks the view model whether it
 * is the callback URL. When it is, the client ends the activity with the code via
 * finishWithSuccess. The view model owns all URL building and matching, and the activity only
 * reacts to its answers.
 */
package com.aldania.partnersso

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.aldania.core.databinding.ActivityPartnerSingleSignOnBinding

/**
 * Shows the partner sign-in page in a WebView and finishes with result code 123 and the authorization
 * code once the callback URL appears.
 */
class PartnerSingleSignOnActivity : androidx.appcompat.app.AppCompatActivity() {

    companion object

    private lateinit var viewModel: PartnerSingleSignOnViewModel

    /**
     * Sent as a Serializable extra under "sso_status"; SUCCESS is its only value, and it is set
     * only on the success path.
     */
    enum class SsoStatus {
        SUCCESS
    }

    private lateinit var binding: ActivityPartnerSingleSignOnBinding

    /**
     * Must run after setUpLayout, since it reads the lateinit binding; JavaScript and DOM storage
     * are on, zoom is off, and textZoom is pinned at 100 percent so the system font size does not
     * rescale the page.
     */
    private fun configureWebView() {
        binding.webView.webViewClient = PartnerWebViewClient()
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.textZoom = 100
    }

    private fun loadAuthUrl() {
        val baseUrl = viewModel.buildAuthUrl()
        binding.webView.loadUrl(baseUrl)
    }

    /**
     * Both binding and viewModel are lateinit and are first assigned here, so reading either
     * before this runs throws UninitializedPropertyAccessException.
     */
    private fun setUpLayout() {
        binding = ActivityPartnerSingleSignOnBinding.inflate(layoutInflater)
        // ViewModelProvider hands back the same view model instance across configuration changes
        // of this activity.
        viewModel = ViewModelProvider(this).get(PartnerSingleSignOnViewModel::class.java)
        setContentView(binding.root)
    }

    /**
     * Callers must check result code 123 and the "sso_status" extra together; the "sso_code" extra
     * carries the authorization code from the callback URL.
     */
    fun finishWithSuccess(url: String) {
        val intent = Intent().apply {
            this.putExtra("sso_status", SsoStatus.SUCCESS)
            // getQueryParameter returns the decoded value, or null when the URL has no code
            // parameter, in which case the extra is null.
            this.putExtra("sso_code", Uri.parse(url).getQueryParameter("code"))
        }
        setResult(123, intent)
        finish()
    }

    private inner class PartnerWebViewClient: WebViewClient() {

        /**
         * Any URL the view model does not recognise as the callback is ignored here, so ordinary
         * page navigation carries on.
         */
        private fun handleExitUrl(url: String) {
            if (viewModel.isCallbackUrl(url)) {
                finishWithSuccess(url)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

            // A null request or null URL skips this block and falls through to the default
            // handling at the end.
            request?.url?.let { url ->

                val urlString = url.toString()

                // https URLs are checked for the callback and then left to the WebView to load;
                // any other scheme, including the callback's examplepay-sdk scheme, is checked and
                // then blocked by returning true so the WebView never tries to open it.
                return when (urlString.startsWith("https")) {
                    true -> {

                        handleExitUrl(urlString)
                        super.shouldOverrideUrlLoading(view, request)
                    }

                    false -> {

                        handleExitUrl(urlString)
                        true // prevent client from loading the URL link
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }


        /**
         * This override and the ones after it, down to onReceivedSslError, only delegate to
         * WebViewClient, so each event gets the platform's default handling.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: this step assigns binding and viewModel, which configureWebView and
        // loadAuthUrl both read.
        setUpLayout()
        configureWebView()
        loadAuthUrl()
    }
}
