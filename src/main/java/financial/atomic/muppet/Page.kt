/*
 * Wraps one WebView as a page that emits its load lifecycle to listeners, with every emit launched
 * on the main thread through one coroutine scope. The WebViewClient set up in init turns the
 * WebView's callbacks into started, visible, finished, locationchange and hostblocked events, and
 * the injected DOM observer adds domchange. Calls that touch the WebView go through onMain, so
 * they may come from any thread. User scripts and the host allow list are shared state that
 * callbacks read on each load. close cancels the scope and destroys the view, so the page is
 * unusable afterwards.
 */
package financial.atomic.muppet

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * One web page of the browser: drives its WebView and emits its life as events (started,
 * finished, visible, locationchange, domchange, hostblocked), each with the page's url as data.
 */
class Page internal constructor(
    private val webView: WebView,
    private val container: ViewGroup
) : Emitter<Any>() {

    enum class Event { started, finished, visible, locationchange, domchange, hostblocked }

    /**
     * SupervisorJob keeps one failing emit from cancelling the others; Main means listeners always
     * run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val main = Handler(Looper.getMainLooper())
    private val userScripts = mutableListOf<String>()
    /**
     * Volatile because it may be set from any thread and is read in the navigation callback.
     */
    @Volatile private var hostAllowList: List<String>? = null
    /**
     * Reset at each page start so visible fires at most once per load.
     */
    private var shownOnce = false

    /** Reached from the page's DOM observer script. */
    inner class DomBridge {
        /**
         * WebView calls JavascriptInterface methods off the main thread, so the emit is handed to
         * the main-thread scope.
         */
        @JavascriptInterface
        fun domchange() {
            scope.launch { emit(Event.domchange, webView.url ?: "") }
        }
    }

    init {
        webView.addJavascriptInterface(DomBridge(), DOM_BRIDGE)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return blocked(request.url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                shownOnce = false
                // Runs at each load start, before the page's own scripts can rely on them, in the
                // order added.
                userScripts.forEach { view.evaluateJavascript(it, null) }
                scope.launch { onPageStarted(url) }
            }

            override fun onPageCommitVisible(view: WebView, url: String) {
                if (!shownOnce) {
                    shownOnce = true
                    // Example: a load that commits twice emits visible only for the first commit,
                    // until the next onPageStarted.
                    scope.launch { emit(Event.visible, url) }
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Re-injected on every finished load; the window.__muppetDom guard stops a second
                // observer on the same document.
                view.evaluateJavascript(DOM_OBSERVER, null)
                scope.launch { onPageFinished(url) }
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                // Fires for in-page history changes too, not only full loads.
                scope.launch { emit(Event.locationchange, url) }
            }
        }
    }

    /** True (and hostblocked emitted) when an allow list is set and the url's host is not on it. */
    private fun blocked(uri: Uri): Boolean {
        // With no allow list, every navigation goes through; returning true from
        // shouldOverrideUrlLoading cancels it.
        val allowed = hostAllowList ?: return false
        val host = uri.host ?: return false
        // Exact host or any subdomain: with ["example.com"], "a.example.com" passes but
        // "badexample.com" does not.
        val ok = allowed.any { host == it || host.endsWith(".$it") }
        if (!ok) scope.launch { emit(Event.hostblocked, uri.toString()) }
        return !ok
    }

    private fun onMain(block: () -> Unit) {
        // Runs inline when already on the main thread, so the order of calls made there is kept;
        // otherwise posts it.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }

    fun view(): View = webView

    fun bringToFront() = onMain { webView.bringToFront() }

    fun setJavaScriptEnabled(enabled: Boolean) = onMain { webView.settings.javaScriptEnabled = enabled }

    fun setDomStorageEnabled(enabled: Boolean) = onMain { webView.settings.domStorageEnabled = enabled }

    fun setUserAgent(userAgent: String) = onMain { webView.settings.userAgentString = userAgent }

    fun exposeObject(name: String, target: Any) = onMain { webView.addJavascriptInterface(target, name) }

    /** Scripts run at the start of every page load, in the order added. */
    fun addUserScript(script: String) {
        userScripts.add(script)
    }

    fun setHostAllowList(hosts: List<String>) {
        hostAllowList = hosts
    }

    fun clearHostAllowList() {
        hostAllowList = null
    }

    fun goto(url: String) = onMain { webView.loadUrl(url) }

    fun clearHistory() = onMain { webView.clearHistory() }

    /** Runs script in the page; callback gets its JSON-encoded result. */
    fun evaluate(script: String, callback: ((String?) -> Unit)? = null) = onMain {
        // The callback runs on the main thread; a null callback discards the result.
        webView.evaluateJavascript(script) { result -> callback?.invoke(result) }
    }

    fun cookie(): String? = webView.url?.let { CookieManager.getInstance().getCookie(it) }

    fun clearAllCookies() {
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * Makes a request natively, with the page's cookies. Returns {status, headers, data}; an error
     * status is returned, not thrown.
     */
    suspend fun request(
        method: String,
        url: String,
        data: String?,
        headers: Map<String, String>,
        followRedirects: Boolean
    ): JSONObject = withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // An empty method becomes GET; any method is upper-cased.
            connection.requestMethod = method.ifEmpty { "GET" }.uppercase()
            connection.instanceFollowRedirects = followRedirects
            CookieManager.getInstance().getCookie(url)?.let { connection.setRequestProperty("Cookie", it) }
            // Caller headers are applied after Cookie, so a Cookie header from the caller replaces
            // the stored one.
            headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            // A body is sent only for non-GET methods with non-empty data.
            if (!data.isNullOrEmpty() && connection.requestMethod != "GET") {
                connection.doOutput = true
                connection.outputStream.use { it.write(data.toByteArray()) }
            }
            val status = connection.responseCode
            // Status 400 or above is read from errorStream, so the error body is returned instead
            // of thrown.
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            val body = stream?.bufferedReader()?.use { it.readText() } ?: ""
            val responseHeaders = JSONObject()
            connection.headerFields.forEach { (key, values) ->
                if (key != null) responseHeaders.put(key.lowercase(), values.joinToString(","))
            }
            JSONObject().put("status", status).put("headers", responseHeaders).put("data", body)
        } finally {
            connection.disconnect()
        }
    }

    fun close() {
        // Cancelled first, so events still pending are dropped before the view goes away.
        scope.cancel()
        onMain {
            container.removeView(webView)
            webView.destroy()
        }
    }

    private companion object {
        const val DOM_BRIDGE = "MuppetDom"
        const val DOM_OBSERVER = "(() => { if (window.__muppetDom) return; window.__muppetDom = true;" +
            " new MutationObserver(() => MuppetDom.domchange())" +
            ".observe(document, { subtree: true, childList: true, attributes: true }) })()"
    }
}
