/*
 * Shows a toolbar over a web view that loads the URL passed in the fragment arguments, with a
 * progress indicator shown before the load and hidden whenever a page finishes. A custom
 * WebViewClient checks each navigation: links carrying the "newtab:" prefix and URLs containing
 * "refUrl=/member/" go to an ACTION_VIEW intent, and URLs matching the configured exit list close
 * the screen. After every page load, injected JavaScript gives target="_blank" links the prefix,
 * so taps on them take the new-tab path. The toolbar button, the system back press and the
 * intercepting cases all leave through closeFragment.
 */
package com.renmenia.financialhealth.presentation

import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.net.toUri
import com.renmenia.commonui.components.toolbar.ToolbarParams
import com.renmenia.commonui.databinding.ToolbarWebBinding
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.ResourceIdBlockOne
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes

class FinancialHealthWebViewFragment : BaseFragment() {
    /**
     * Read on first access, which happens when onViewCreated loads the page, so a missing argument
     * throws then rather than when the fragment is built.
     */
    private val loadUrlLazy = lazy {
        arguments?.getString("intent_extra_web_view_load_url")
            ?: throw IllegalArgumentException("loadUrl not found")
    }
    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: ToolbarWebBinding

    /**
     * Stays null until onViewCreated registers the callback, and also when the fragment has no
     * activity.
     */
    private var backPressCallback: OnBackPressedCallback? = null

    private fun closeFragment() {
        // Disabling the callback first keeps a further back press from reaching closeFragment
        // again while the fragment is leaving.
        backPressCallback?.isEnabled = false
        AndroidUtils.popBackStackOrFinish(this@FinancialHealthWebViewFragment)
    }

    private fun setupToolbar() {
        binding.toolbar.params = (
            ToolbarParams(
                title = getString(StringRes.financial_health_tile_title),
                navIcon = ResourceIds.toolbarNavigationIcon
            )
        )
        // The toolbar's navigation icon leaves the same way as a system back press.
        binding.toolbar.setNavigationOnClickListener { closeFragment() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarWebBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.webView.apply {
            webViewClient = object : WebViewClient() {

                private val newTabPrefix = "newtab:"

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // When the fragment is detached or there is no view or context, it cannot
                    // start activities or close itself, so the default handling (load in place)
                    // applies.
                    if (!isAdded || view == null || view.context == null) return super.shouldOverrideUrlLoading(
                        view,
                        request
                    )
                    val requestUrl = request?.url ?: return super.shouldOverrideUrlLoading(view, request)
                    var url = requestUrl.toString() + "&wv=android"
                    if (url.startsWith(newTabPrefix)) {
                        view.context.startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setData(requestUrl.toString().substringAfter(newTabPrefix).toUri())
                        )
                        closeFragment()
                        // Returning true stops the web view from loading the prefixed URL itself.
                        return true
                    } else if (url.contains("refUrl=/member/")) {
                        // No return here, so after the intent starts, control reaches the default
                        // handling below.
                        view.context.startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setData(url.toUri())
                        )
                    } else {
                        // Leave the web view when the URL matches one of the configured exit paths
                        val exit =
                            resources.getStringArray(ResourceIdBlockOne.financial_health_exit_url).any { it ->
                                url.contains(it)
                            }
                        // Any configured entry found anywhere in the URL counts as a match.
                        if (exit) {
                            closeFragment()
                            return true
                        }
                    }
                    // Reached when no branch returned true; the default returns false and the web
                    // view loads the request.
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageStarted(view: WebView?, url: String?, favIcon: Bitmap?) {
                    super.onPageStarted(view, url, favIcon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs after every finished page, so links present at that moment are
                    // rewritten, including those on pages reached later.
                    hideProgress()
                    // Prefix target="_blank" links so they are opened outside the web view
                    view?.loadUrl(
                        "javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); if (target && target == '_blank') {link.setAttribute('target','_self');link.href = '" + newTabPrefix + "'+link.href;}}} null"
                    )
                }

                // These error, authentication and SSL callbacks only delegate to the base class,
                // so default handling applies.
                override fun onReceivedError(
                    view: WebView?, errorCode: Int, description: String?, failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                }

                override fun onReceivedError(
                    view: WebView?, request: WebResourceRequest?, error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedHttpError(
                    view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                }

                override fun onReceivedHttpAuthRequest(
                    view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?
                ) {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }

                override fun onReceivedSslError(
                    view: WebView?, handler: SslErrorHandler?, error: SslError?
                ) {
                    super.onReceivedSslError(view, handler, error)
                }

            }
            // TEXT_AUTOSIZING lets the web view enlarge text in wide text blocks for readability.
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        // Paired with hideProgress in onPageFinished.
        showProgress()
        binding.webView.loadUrl(loadUrlLazy.value)

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        backPressCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            closeFragment()
        }
    }

}
