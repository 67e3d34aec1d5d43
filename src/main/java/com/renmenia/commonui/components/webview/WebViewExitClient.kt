/*
 * Decides for each navigation in a WebView whether to keep it in place, hand it to another app, or
 * close the hosting fragment with a fragment result once an exit URL is reached.
 * shouldOverrideUrlLoading unwraps Google redirect links and passes the target to handleUrl, which
 * sends PDFs through the Google Docs viewer, opens hosts outside the resource whitelist
 * externally, and matches whitelisted URLs against exitUrls by flow type. The page callbacks write
 * the activity's access token into session storage for flow types 3, 5 and 6. They also report
 * readiness or the first load error to the listener, sharing the errorReported flag.
 */
package com.renmenia.commonui.components.webview

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.logger.GDLogger
import com.renmenia.greendotmobilesdk.R
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

class WebViewExitClient(
    private val listener: WebViewCallback? = null,
    private val exitUrls: ArrayList<String>? = null,
    private val flowType: Int? = 0,
    private val context: Context? = null,
    private val fragment: Fragment? = null,
    private val useGoogleViewer: Boolean = false,
    private val skipWhitelist: Boolean = false,
) : WebViewClient(), KoinComponent {

    /**
     * Resolved lazily on first use, through the getKoin override at the end of the class.
     */
    private val localStore: SharedPrefsStore by inject()

    /**
     * Set by the first error callback and never reset, so one instance reports at most one error
     * and stops calling onReady after it.
     */
    private val errorReported = AtomicBoolean(false)

    private var whitelistHosts = ArrayList<String>()

    init {
        // With a null context the list stays empty, isWhitelistedHost is false for every URL, and
        // every non-PDF link goes to openInExternalApp.
        context?.resources?.getStringArray(R.array.whitelist)?.let {
            whitelistHosts = it.toCollection(ArrayList())
        }
    }

    private fun dismissWithResult() {
        // The fragment must be a BaseFragment; with no fragment nothing is dismissed.
        val current = (fragment ?: return) as BaseFragment
        if (current.isDestroyed) return

        // Flow type 5 reports a lost card; every other flow closes the account
        if (flowType != 5) {
            current.parentFragmentManager.setFragmentResult(
                "request_key_for_close_account",
                bundleOf(),
            )
        } else {
            current.parentFragmentManager.setFragmentResult(
                "intent_key_report_lost",
                Bundle(),
            )
        }
        AndroidUtils.popBackStackOrFinish(current)
    }

    private fun handleUrl(
        view: WebView?,
        url: String,
        superResult: Boolean,
    ): Boolean = if (view == null) {
        superResult
    } else {
        val isDocument = url.endsWith(".pdf") ||
            ((flowType == 3 ||
                flowType == 5 ||
                flowType == 6) && url.contains(".pdf"))

        if (isDocument) {
            // Keeps a URL that already points at the viewer from being wrapped twice.
            val googleViewUrl = if (!url.contains("https://docs.google.com/viewer")) {
                "https://docs.google.com/viewer?url=$url"
            } else {
                url
            }
            // Forced or whitelisted documents load in place; others try an external app first and
            // load in the WebView only when no activity resolves. Every document case returns
            // true, so the WebView never loads the raw URL itself.
            if (useGoogleViewer || isWhitelistedHost(url)) {
                view.loadUrl(googleViewUrl)
            } else if (!openInExternalApp(googleViewUrl)) {
                view.loadUrl(googleViewUrl)
            }
            true
        } else {
            // The result of openInExternalApp becomes the return value, so when no app can open
            // the URL, false lets the WebView load it.
            if (skipWhitelist || !isWhitelistedHost(url)) {
                GDLogger.d("OpenInBrowser: $url")
                openInExternalApp(url)
            } else {
                if (flowType == 3 || flowType == 5) {
                    GDLogger.d("WebView exit url:$url")
                    exitUrls?.forEach { exitUrl ->
                        try {
                            val exitPath = URL(exitUrl).path
                            if (url.contains(exitPath)) {
                                dismissWithResult()
                                // Non-local return from handleUrl out of the inline forEach, so
                                // the first match ends the scan.
                                return true
                            }
                        } catch (e: Exception) {
                            // exitUrl is not a valid URL; match it as plain text
                            if (url.contains(exitUrl)) {
                                dismissWithResult()
                                return true
                            }
                        }
                    }
                    superResult
                } else {
                    var formattedUrl = url
                    if (formattedUrl.endsWith("/")) {
                        formattedUrl = formattedUrl.substring(0, formattedUrl.length - 1)
                    }
                    val absoluteUrl = formattedUrl.split("?")[0]
                    GDLogger.d("WebView exit/Load url:$formattedUrl")
                    // An exit URL is always consumed, even without the success path, so the
                    // WebView stays on its current page; dismissal happens only when the success
                    // path appears.
                    if (exitUrls?.contains(absoluteUrl) == true) {
                        context?.getString(R.string.webview_success_path)?.let { success ->
                            if (formattedUrl.contains(success)) {
                                dismissWithResult()
                            }
                        }
                        true
                    } else {
                        superResult
                    }
                }
            }
        }
    }

    /**
     * Example: entry ".example.com" is trimmed to "example.com"; host "pay.example.com" matches by
     * suffix, "badexample.com" does not. A malformed URL yields false.
     */
    private fun isWhitelistedHost(url: String): Boolean = try {
        val host = URL(url).host
        whitelistHosts.any { whitelisted ->
            val domain = whitelisted.trimStart('.')
            host.equals(domain, ignoreCase = true) ||
                host.endsWith(".$domain", ignoreCase = true)
        }
    } catch (e: Exception) {
        false
    }

    private fun openInExternalApp(url: String): Boolean = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }.let {
        context?.packageManager?.let { pkgManager ->
            val resolved = it.resolveActivity(pkgManager)
            // Starting only a resolved intent means an unhandled URL returns false.
            if (resolved != null) {
                context.startActivity(it)
                true
            } else {
                false
            }
        } ?: false
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        val isAddressForm = flowType == 3 ||
            flowType == 5 ||
            flowType == 6
        if (!isAddressForm) return

        val isRecaptchaEnabled = localStore.read("is_recaptcha_on", true)
        // The token is injected only on whitelisted hosts; a missing token or a non-GDBaseActivity
        // host skips it.
        if (isRecaptchaEnabled == true && url != null && isWhitelistedHost(url)) {
            val token = (fragment?.activity as? GDBaseActivity)?.accessToken ?: return
            view?.evaluateJavascript("window.sessionStorage.setItem('AccessToken','$token')", null)
        }
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        super.onPageFinished(view, url)
        // An empty title is taken as a blank render and retried; a null title still reaches
        // onReady.
        if (view?.title?.isEmpty() == true) {
            view?.reload()
        } else if (!errorReported.get()) {
            listener?.onReady()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        if (errorReported.compareAndSet(false, true)) {
            listener?.onResult(error)
        }
        // Reporting happens before the default handling; for SSL errors the default WebViewClient
        // cancels the load.
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        if (errorReported.compareAndSet(false, true)) {
            listener?.onResult(error)
        }
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val url = request?.url ?: return super.shouldOverrideUrlLoading(view, request)
        return if (url.toString().startsWith("https://www.google.com/url?sa=D&q=")) {
            (url.getQueryParameter("q") ?: "").takeIf { it.isNotEmpty() && !it.equals(url.toString()) }?.let {
                handleUrl(view, it, super.shouldOverrideUrlLoading(view, request))
            } ?: super.shouldOverrideUrlLoading(view, request)
        } else {
            handleUrl(view, url.toString(), super.shouldOverrideUrlLoading(view, request))
        }
    }

    // Prefer the Koin instance of the Android context when one is available
    override fun getKoin(): Koin =
        (context as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
}
