/*
 * Shows card swap inside a WebView. When the view is created, a feature URL is read from
 * configuration. If it is empty, an empty result is posted at once; otherwise the URL request runs
 * through the view model with continue and failure handlers. CardSwapUrlHandler observes the
 * result. Progress is shown before loading and hidden when a page finishes or progress reaches
 * 100. Load errors open the error modal only for the request matching expectedUrl, and only while
 * the fragment is not destroyed.
 */
package com.renmenia.cardswap

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renmenia.cardswap.databinding.CardswapFragmentBinding
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.components.toolbar.ToolbarParams
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.logger.GDLogger
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardSwapFragment : BaseFeatureEligibilityFragment() {
    /**
     * This is assigned in onCreateView, and reading it earlier throws.
     */
    internal lateinit var binding: CardswapFragmentBinding

    private val viewModel by viewModel<CardSwapViewModel>()
    /** Page URL whose load errors show the error dialog */
    internal var expectedUrl:String? = null

    companion object {
        private const val INITIAL_VALUE = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardswapFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // Both clients are attached and the cache is cleared before any page loads, so the first
        // load is not served from an earlier cache.
        binding.webView.webViewClient = CardSwapWebViewClient(this)
        binding.webView.webChromeClient = ProgressWebChromeClient()
        binding.webView.clearCache(true)
        showProgress()

        // If the host is not a CardSwapActivity, source is null and an empty string is passed on.
        val source = (activity as? CardSwapActivity)?.source

        val cardSwapViewModel = viewModel
        val featureUrl = cardSwapViewModel.configUsecase.getFeatureString(
            FeatureKey.CardSwap.name,
            cardSwapViewModel.entranceUrlKey
        )
        // An empty feature URL skips the request, but the observer still receives the empty
        // string.
        if (featureUrl.isEmpty()) {
            cardSwapViewModel.mutableResult.postValue("")
        } else {
            cardSwapViewModel.launchCoroutine(
                { CardSwapUrlSuspendLambda(cardSwapViewModel.repo)() },
                CardSwapContinueHandler(cardSwapViewModel, featureUrl, source.orEmpty()),
                CardSwapFailureHandler(cardSwapViewModel, source.orEmpty())
            )
        }
        // LiveData gives a new observer the latest value, so a result posted before this line is
        // still delivered.
        viewModel.result.observe(viewLifecycleOwner, CardSwapUrlHandler(this))
    }

    private fun setupToolbar() {
        binding.toolbar.params = ToolbarParams(
            title = getString(StringRes.gd_sdk_cardswap_tool_bar_title),
            navIcon = ResourceIds.backIcon
        )
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }


    /**
     * This is an inner class so it can reach expectedUrl, handleError and the fragment's progress
     * helpers, and baseFragment is used for the destroyed check.
     */
    inner class CardSwapWebViewClient(private val baseFragment: BaseFragment) : WebViewClient() {

        /**
         * The fragment is popped first, and the modal is shown on the activity, so it appears
         * after the fragment has left the screen.
         */
        fun showLoadError() {
            AndroidUtils.popBackStackOrFinish(this@CardSwapFragment)
            requireActivity().showModalResult(
                style = ModalStyle.ERROR,
                title = getString(StringRes.loadErrorTitle),
                message = getString(StringRes.loadErrorMessage),
                buttonText = getString(StringRes.loadErrorButton)
            )
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            GDLogger.instance.debug("CardSwap onPageStarted $url")

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideProgress()
        }

        /**
         * The default handling from super is kept, and the error is only logged.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            GDLogger.instance.debug("CardSwap onReceivedSslError $error")
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
            GDLogger.instance.debug("CardSwap onReceivedHttpAuthRequest $host")
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            GDLogger.instance.debug("CardSwap onReceivedHttpError $errorResponse")
            // The destroyed check stops a pop and a modal from running after teardown.
            if (!baseFragment.isDestroyed) {
                // Failures of sub-resources such as images or scripts are ignored. A null request
                // becomes the string "null", which is then compared with expectedUrl.
                if (request?.url.toString() == expectedUrl) {
                    // Only the handleOtherError branch is given here, and it pops the fragment and
                    // shows the load error modal.
                    handleError(
                        handleOtherError = {
                            showLoadError()
                        }
                    )
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            GDLogger.instance.debug("CardSwap onReceivedError $error")
            if (!baseFragment.isDestroyed) {
                // The same rule applies as for HTTP errors: only a failure of expectedUrl is acted
                // on.
                if (request?.url.toString() == expectedUrl) {
                    handleError(
                        handleOtherError = {
                            showLoadError()
                        }
                    )
                }
            }
        }

    }

    inner class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Reaching 100 hides progress along a second path besides onPageFinished, so
            // hideProgress can run twice for one page.
            if (newProgress == 100) {
                hideProgress()
            }
            super.onProgressChanged(view, newProgress)
        }
    }

}
