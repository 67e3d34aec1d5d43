/*
 * Hosts a WebView that loads a title and URL passed in as navigation arguments and shows progress
 * until a page finishes. Every navigation inside the page goes through the inner WebViewClient. It
 * compares the URL against prefixes from NavControllerHelper.getEnvironmentUrl and then moves to a
 * native screen, hands the link to an external browser, or leaves through goBack. After each page
 * load the client injects a script that marks new-tab links, so those clicks come back to the
 * client in a form it recognises. The public flag popOnBack decides whether leaving pops the back
 * stack or navigates with a fixed action.
 */
package com.aldania.core.features.financialhealth

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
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
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.go2bank.R
import databinding.FragmentFinancialhealthWebviewBinding
import featurecontrol.FeatureControlManager
import financial.FinancialHealthDirection
import financial.ObserverAdapter
import financial.ResultHandler
import financial.RuleDisplayState
import input.KeyListenerAdapter
import listeners.ClickListenerAdapter
import theme.ThemeManager
import util.NavControllerHelper

class FinancialHealthWebViewFragment : BaseFragment() {
    lateinit var binding: FragmentFinancialhealthWebviewBinding
    private val tag = "FinancialHealthWebViewFragment"
    /**
     * When true, goBack pops this fragment off the back stack. When false, it navigates with the
     * FinancialHealthDirection action instead.
     */
    var popOnBack = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFinancialhealthWebviewBinding.inflate(layoutInflater, container, false)
        binding.theme = ThemeManager.get()
        RuleDisplayState(0)
        ViewUtils.setAccessibilityFocusable(binding.root, tag)

        return binding.root
    }

    /**
     * The WebView only receives key events for its key listener while it has focus. So it is made
     * focusable in touch mode and given focus on every resume, not just the first.
     */
    override fun onResume() {
        super.onResume()
        binding.wvBrowseRules.isFocusableInTouchMode = true
        binding.wvBrowseRules.requestFocus()
        binding.wvBrowseRules.setOnKeyListener(
            KeyListenerAdapter(
                4,
                this
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The client is set before loadUrl below so that the first load and every later navigation
        // pass through it.
        binding.wvBrowseRules.webViewClient = FinancialHealthWebClient()
        binding.wvBrowseRules.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.wvBrowseRules.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        binding.closeTab.setOnClickListener(ClickListenerAdapter(24, this))

        // With no arguments or no URL nothing loads, and the progress indicator is never shown,
        // since only onPageFinished hides it.
        arguments?.let {
            val args = FinancialHealthWebViewFragmentArgs.fromBundle(it)
            args.title?.let { title -> binding.tvTitle.text = title }
            args.uRL?.let { url ->
                binding.wvBrowseRules.loadUrl(url)
                showProgress()
            }
        }

        // Observed against the view lifecycle, so the observer is removed when the view is
        // destroyed rather than when the fragment is.
        FeatureControlManager.instance?.resourceStatus?.let { livedata ->
            livedata.observe(viewLifecycleOwner, ObserverAdapter(2, ResultHandler(this)))
        }
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    /**
     * The client calls this after opening a new-tab link externally, and when the page reaches the
     * financial-health or dashboard exit prefix.
     */
    private fun goBack() {
        if (popOnBack) {
            findNavController().popBackStack()
        } else {
            val action = FinancialHealthDirection(false)
            NavHostFragment.findNavController(this).navigate(action)
        }
    }

    /**
     * An inner class so it can reach the fragment's isAdded, requireContext, findNavController,
     * goBack and hideProgress.
     */
    internal inner class FinancialHealthWebClient : WebViewClient() {
        private val newTabPrefix = "newtab:"

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // isAdded is checked first because requireContext and findNavController below throw
            // when the fragment is not attached. If any check fails, the load falls through to the
            // default handling.
            if(isAdded && view != null && view.context != null && request != null && request.url?.toString() != null) {
                val urlString = request.url?.toString()
                // Every prefix test runs on the URL with wv=android appended, while the new-tab
                // case opens the unsuffixed URL. Checks run in order and the first one that
                // returns true wins, so a URL matching both the card swap prefix and a later one
                // goes to card swap.
                val wvUrlString = urlString + "&wv=android"
                if (wvUrlString.startsWith(NavControllerHelper.getEnvironmentUrl(requireContext(), R.array.card_swap_url_env), ignoreCase = true)) {
                    findNavController().navigate(R.id.card_swap_fragment)
                    return true
                }
                if (wvUrlString.startsWith(NavControllerHelper.getEnvironmentUrl(requireContext(), R.array.bill_pay_url_env), ignoreCase = true)) {
                    findNavController().navigate(R.id.bill_pay_fragment)
                    return true
                }
                // Links rewritten by the injected script open outside the app
                if (wvUrlString.indexOf(newTabPrefix) == 0) {
                    // The prefix is stripped before handing the link to the browser. The load is
                    // then consumed, so the WebView never requests the prefixed string.
                    view.context.startActivity(Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.parse(urlString.orEmpty().replaceFirst(newTabPrefix, ""))));
                    goBack()
                    return true
                }
                // This case starts an external viewer with the suffixed URL but does not return.
                // The same URL still goes on to the financial-health and exit checks and, if none
                // match, to default loading.
                if (wvUrlString.contains("refUrl=/member/")) {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.parse(wvUrlString)));
                }
                // Reaching the financial-health or dashboard exit prefix closes this screen
                // through goBack instead of loading the page.
                if (wvUrlString.startsWith(NavControllerHelper.getEnvironmentUrl(requireContext(), R.array.financial_health_url_env), ignoreCase = true)) {
                    goBack()
                    return true
                }
                if (wvUrlString.startsWith(
                        NavControllerHelper.getEnvironmentUrl(requireContext(), R.array.white_label_exit_url_go_dashboard_env),
                        ignoreCase = true
                    )
                ) {
                    goBack()
                    return true
                }
            }

            // The default returns false, so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs after every page load, not just the first, so progress is hidden and the link
            // rewrite below is reapplied to each new document.
            hideProgress()
            // The script switches each link whose target is _blank to _self and prefixes its href
            // with newTabPrefix, so a link with href H becomes newtab:H. A click then stays in
            // this WebView and reaches shouldOverrideUrlLoading. The trailing null makes the
            // script's result null, so the javascript: URL does not replace the page with a value.
            view?.loadUrl(
                "javascript: var allLinks = document.getElementsByTagName('a'); " +
                    "if (allLinks) {var i;" +
                    "for (i=0; i<allLinks.length; i++) {" +
                    "var link = allLinks[i];" +
                    "var target = link.getAttribute('target'); " +
                    "if (target && target == '_blank') {" +
                    "link.setAttribute('target','_self');" +
                    "link.href = '" + newTabPrefix + "'+link.href;" +
                    "}}} " + "null"
            )
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            error.toString()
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
            val revResult = errorResponse.toString()
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            val errorCode = error.toString()
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
