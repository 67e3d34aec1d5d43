/*
 * Runs a web page flow in a WebView inside a fragment, and subclasses supply the toolbar title and
 * the "login" navigation. verifyRecaptcha asks the view model to start the flow. loadUrl shows a
 * page and records it in currentUrl, which the load-error, reload and origin checks compare
 * against. Page JavaScript reaches the fragment through the bridge named "app". Back presses walk
 * the WebView's history first and only then leave through exitFlow.
 */
package com.renmenia.webflow.presentation

import android.annotation.SuppressLint
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import com.google.gson.Gson
import com.renmenia.basiclogin.databinding.GdSdkAuthenticationFragmentWebFlowBinding
import com.renmenia.basiclogin.utils.fetchBlackbox
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.components.toolbar.ToolbarParams
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.data.DeviceIdProvider
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.logger.GDLogger
import com.renmenia.core.recaptcha.RecaptchaManager
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.webflow.data.Payload
import org.json.JSONException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class WebFlowFragment : BaseFragment() {

    private val recaptchaService by inject<RecaptchaManager>()
    private val localStore by inject<SharedPrefsStore>()
    private val viewModel by viewModel<WebFlowViewModel>()

    /**
     * Set in onCreateView, and its WebView is destroyed in onDestroyView.
     */
    private lateinit var binding: GdSdkAuthenticationFragmentWebFlowBinding
    /**
     * exitFlow disables this callback so that its own back dispatch is not caught again.
     */
    private var backCallback: OnBackPressedCallback? = null

    abstract fun getToolbarTitle(): String
    /**
     * This is the last non-null URL given to loadUrl. A null value makes isFlowOrigin false and
     * makes reload show the error dialog.
     */
    protected var currentUrl: String? = null
    var dashboardUrl: String? = null

    protected fun getWebFlowViewModel(): WebFlowViewModel {
        return viewModel
    }

    /**
     * The check is forced only when ApiSettings.isProduction() is true.
     */
    fun verifyRecaptcha(recaptureEventType: String, webFlowType: String) {
        showProgress()
        recaptchaService.verifyIfRequired(
            actionType = recaptureEventType,
            isForced = ApiSettings.isProduction(),
            onSuccess = {
                if ((context != null)) {
                    // The callback can arrive after the fragment has detached, when requireContext
                    // would throw, so a null context drops the result. The token arrives as it.
                    getWebFlowViewModel().startWebFlow(
                        deviceId = DeviceIdProvider.getOrCreateDeviceId(localStore),
                        blackBox = requireContext().fetchBlackbox(),
                        recaptureToken = it,
                        flowType = webFlowType
                    )
                }
            }, onFailed = {
                if ((context != null)) {
                    // Ends the progress shown above, then shows a dialog whose OK button pops the
                    // back stack or finishes.
                    hideProgress()
                    showModal(
                        title = if (!AndroidUtils.isNetworkConnected(requireContext())) {
                            // When offline, both the title and the message report no connection.
                            // Online failures get no title and the generic technical message.
                            getString(StringRes.no_connection_title)
                        } else {
                            null
                        },
                        message = if (!AndroidUtils.isNetworkConnected(requireContext())) {
                            getString(StringRes.no_connection_message)
                        } else {
                            getString(StringRes.dialog_content_generic_tech)
                        },
                        positiveButtonText = getString(StringRes.button_ok),
                        positiveButtonCallback = {
                            AndroidUtils.popBackStackOrFinish(this)
                        },
                    )
                }
            }
        )
    }

    private fun setupToolbar() {
        binding.toolbar.params = ToolbarParams(title = getToolbarTitle())
        binding.toolbar.setNavigationOnClickListener { exitFlow() }
    }

    /**
     * onPageFinished or a progress of 100 hides the progress. A null URL hides it at once and
     * leaves currentUrl unchanged.
     */
    fun loadUrl(url: String?) {
        showProgress()
        if (url != null) {
            currentUrl = url
            binding.webView.loadUrl(url)
        } else {
            hideProgress()
            showGenericErrorDialog(null)
        }
    }

    /**
     * Keeps PDF and policies.google.com links out of the WebView and turns main-page load errors
     * into an error exit.
     */
    private inner class PageWebViewClient(val baseFragment: BaseFragment) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: return super.shouldOverrideUrlLoading(view, request)
            if (view == null) return super.shouldOverrideUrlLoading(view, request)

            if (url.endsWith(".pdf")) {
                val pdfUrl = if (url.contains("https://docs.google.com/viewer")) {
                    url
                } else {
                    "https://docs.google.com/viewer?url=${Uri.encode(url)}"
                }
                context?.let {
                    // show PDF in browser
                    AndroidUtils.openUri(it, Uri.parse(pdfUrl))
                }
                // Returns true even when context is null, so the WebView never loads the PDF
                // itself.
                return true
            }

            if (url.contains("policies.google.com")) {
                // show Privacy Policy/Terms etc. in browser
                context?.let {
                    AndroidUtils.openUri(it, Uri.parse(url))
                }
                return true
            }

            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideProgress()
        }

        /**
         * This runs for sub-resources too. Only an error whose request URL string equals
         * currentUrl goes on, so a failing image or script is ignored.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // The fallback pops the fragment, then shows the error modal on the activity rather
            // than on the removed fragment.
            val showLoadError = {
                if (request?.url.toString() == currentUrl) {
                    handleError(handleOtherError = {
                        AndroidUtils.popBackStackOrFinish(this@WebFlowFragment)
                        requireActivity().showModalResult(
                            style = ModalStyle.ERROR,
                            title = getString(StringRes.page_load_error_title),
                            message = getString(StringRes.page_load_error_message),
                            buttonText = getString(StringRes.button_ok)
                        )
                    })
                }
            }
            if (!baseFragment.isDestroyed) {
                showLoadError()
            }
        }
    }

    /**
     * Together with onPageFinished, this can run hideProgress twice for one page.
     */
    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                run { hideProgress() }
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    private inner class JsBridge {
        @JavascriptInterface
        fun exitWebview(jsonData: String?) {
            // Gson gives null for null input, and a null payload or destination ends in exitFlow.
            val webResult = Gson().fromJson(jsonData, Payload::class.java)
            // WebView and UI calls must run on the main thread. A null activity drops the result.
            activity?.runOnUiThread {
                // Only a page of the flow's origin leaves the flow with its result (tokens, deep link).
                if (isFlowOrigin(binding.webView.url)) handleWebResult(webResult)
            }
        }

        @JavascriptInterface
        fun recordEvent(key: String?, json: String?) {
            GDLogger.debug("JavascriptInterfaceapp.recordEvent($key,$json)")
            // Events without a key or JSON are dropped. A JSONException from reportAnalytics is
            // printed and swallowed.
            if (key == null)
                return
            if (json != null) {
                try {
                    getWebFlowViewModel().reportAnalytics(key, json)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Example: a "dashboard" result with deeplink x and both tokens non-empty stores x in
         * dashboardUrl and saves the tokens without leaving. With refreshToken empty it still
         * stores x, then calls exitFlow.
         */
        private fun handleWebResult(webResult: Payload?) {
            val destination = webResult?.destination

            when (destination) {
                "login" -> {
                    val userId = webResult?.userID
                    onNavigate(userId)
                }
                "dashboard" -> {
                    if (!webResult?.deeplink.isNullOrEmpty()) {
                        this@WebFlowFragment.dashboardUrl = webResult?.deeplink
                    }
                    val accessToken = webResult?.accessToken
                    val refreshToken = webResult?.refreshToken

                    if (!accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty()) {
                        getWebFlowViewModel().saveTokens(accessToken, refreshToken)
                    } else {
                        exitFlow()
                    }
                }
                else -> {
                    // Unknown or null destinations leave the flow.
                    exitFlow()
                }
            }
        }
    }

    /** Whether [url] is of the origin (scheme, host and port) of the flow's page that was loaded. */
    private fun isFlowOrigin(url: String?): Boolean {
        val shown = Uri.parse(url ?: return false)
        val flow = Uri.parse(currentUrl ?: return false)
        return shown.scheme == flow.scheme && shown.host == flow.host && shown.port == flow.port
    }

    abstract fun onNavigate(newUserId: String? = null)

    open fun exitFlow() {
        // Disabled first, so the dispatch below skips onLocalBackPressed, which would go back in
        // the WebView or call exitFlow again.
        backCallback?.isEnabled = false
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** Loads the flow's page again (the error dialog's retry). */
    fun reload() = loadUrl(currentUrl)

    /** The customer chose to turn biometric log-in off (error 1038): it is switched off and the page loaded again. */
    fun onUserSelectedDisableBiometrics() {
        localStore.write("is_bio_metric_enabled", false)
        reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This changes the whole activity window and is not restored when the fragment goes.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GdSdkAuthenticationFragmentWebFlowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // binding still points at this WebView after it is destroyed.
        binding.webView.run {
            removeAllViews()
            webChromeClient = null
            destroy()
        }
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed with the view.
        backCallback = requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) { onLocalBackPressed() }


        binding.webView.apply {
            webViewClient = run { PageWebViewClient(this@WebFlowFragment) }
            webChromeClient = run { ProgressChromeClient() }
            settings.javaScriptEnabled = true
            // Needs JavaScript enabled. exitWebview results are still checked against the flow's
            // origin.
            addJavascriptInterface(JsBridge(), "app")
        }
        setupToolbar()

        // The error state runs HideKeyboardAction and the success state runs ResetFragmentAction.
        viewModel.payload.observe(viewLifecycleOwner) {
            handleUiState(
                it,
                onErrorState = { HideKeyboardAction(fragment = this)() },
                onSuccess = { ResetFragmentAction(fragment = this)() }
            )
        }
        viewModel.webFlowResult.observe(viewLifecycleOwner, WebFlowStateObserver(fragment = this))
    }

    /**
     * With no WebView history left, a back press leaves the flow the same way the toolbar button
     * does.
     */
    private fun onLocalBackPressed() {
        (binding.webView).takeIf(WebView::canGoBack)?.goBack() ?: exitFlow()
    }

}
