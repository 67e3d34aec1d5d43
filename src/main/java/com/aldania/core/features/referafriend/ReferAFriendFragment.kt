/*
 * Shows a referral web page in a WebView whose address comes from ReferAFriendViewModel state,
 * with events passed to ReferAFriendObserver. ReferWebViewClient takes over some links: "refer:"
 * links open a share chooser, "sms:" links open a viewer, help addresses go to an in-app FAQ, and
 * referafriend_extole_url links open an outside app. While a page loads, a loading background
 * replaces the WebView. An error on the page at referUrl opens the common error dialog and keeps
 * the WebView hidden. Back steps through the WebView's history first.
 */
package com.aldania.core.features.referafriend

import extensions.getStringFromArray

import referral.BaseFragment
import referral.ErrorDialogBackListener
import referral.ErrorDialogPositiveListener
import referral.ReferAFriendArgs
import referral.ReferAFriendObserver
import referral.ReferAFriendStateObserver
import referral.ReferAFriendViewModel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.aldania.core.MainActivity
import com.aldania.go2bank.R

import web.WebHelper

import listeners.BackPressHandler
import navigation.UpButtonListener

import databinding.ReferFriendFragmentBinding

import base.BaseViewModel

class ReferAFriendFragment : BaseFragment(), BackPressHandler, UpButtonListener {
    private val viewModel: ReferAFriendViewModel by viewModels()
    private var parentDestinationId: Int? = null
    /**
     * Built in onViewCreated around the WebView and released in onDestroy; it is null before then.
     */
    private var webHelper: WebHelper? = null
    override fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Stays empty until a Page state arrives, and the error callbacks match request URLs against
     * it.
     */
    private var referUrl: String = ""
    /**
     * Set when the error dialog opens and cleared by onPageStarted; while true, onPageFinished
     * leaves the WebView hidden.
     */
    private var errorShown: Boolean = false
    private lateinit var binding: ReferFriendFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resize mode with the keyboard hidden at entry; onDestroy restores pan mode.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        binding = ReferFriendFragmentBinding.inflate(layoutInflater, container, false)

        Glide.with(requireContext())
            .load(R.drawable.ic_loading_animation)
            .into(binding.refreshicon)
        val webViewClient = ReferWebViewClient()
        val webView = binding.referFriendWebview
        webView.webViewClient = webViewClient
        webView.webChromeClient = ReferWebChromeClient()
        // Passing true also clears disk files, so each new view fetches the page fresh.
        webView.clearCache(true)

        val stateObserver = ReferAFriendStateObserver(this)
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            // The page address is kept, so the web view's errors can tell a failure of the page itself.
            if (state is ReferAFriendViewModel.State.Page) referUrl = state.url
            stateObserver(state)
        }
        val eventObserver = ReferAFriendObserver(this)
        viewModel.eventLiveData.observe(viewLifecycleOwner) { event ->
            eventObserver(event)
        }
        return binding.root
    }

    inner class ReferWebChromeClient: WebChromeClient() {}
    inner class ReferWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: return super.shouldOverrideUrlLoading(view, request)
            // The branches are tested in order, and the first two match case-sensitively. A URL
            // containing both "refer:" and "sms:" is treated as a share.
            if (url.contains("refer:", false)) {
                // Shares as plain text the URL's body query parameter. Any exception in this block
                // is dropped, and the URL is still consumed.
                try {
                    val mailto: String = url
                    val authority = Uri.parse(mailto)
                    val strEmailBody = authority.getQueryParameter("body")
                    val sendEmailIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, strEmailBody)
                        type = "text/plain"
                    }
                    val shareIntent = Intent.createChooser(sendEmailIntent, null)
                    startActivity(shareIntent)
                } catch (ignored: Exception){}
                return true
            } else if (url.contains("sms:", false)) {
                try {
                    // Hands the whole sms URL to any app that handles ACTION_VIEW; if none exists,
                    // the exception is dropped.
                    view?.context
                        ?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (ignored: ActivityNotFoundException) {}
                return true
            } else if (url.contains(requireContext().getStringFromArray(R.array.referafriend_help_url_env), true)
                || url.contains(requireContext().getStringFromArray(R.array.referafriend_help_url_b_env), false)) {
                // show the FAQ inside the app
                val referafriend_faq_title = getString(R.string.referafriend_faq_title)
                val referafriend_faq_topic = getString(R.string.referafriend_faq_topic)
                // The first help address is matched ignoring case and the second with case. Either
                // one opens the FAQ title and topic in app navigation instead of loading the page.
                NavHostFragment.findNavController(this@ReferAFriendFragment).navigate(
                    ReferAFriendArgs(referafriend_faq_title, referafriend_faq_topic, false, false, null, "", null)
                )
                return true
            } else if (url.contains(getString(R.string.referafriend_extole_url), true)) {
                val REQUEST_CODE_MARKETPLACE = ReferAFriendFragment.NO_REQUEST_CODE
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
                val context = context
                // A detached fragment has no context, so the link is consumed without opening
                // anything.
                if (context != null) {
                    val packageManager = context.packageManager
                    // only launch when an app can handle the link
                    if (packageManager != null && marketIntent.resolveActivity(packageManager) != null) {
                        context.startActivity(marketIntent)
                    }
                }
                // Returns true even when no app resolves, so the WebView never loads this URL
                // itself.
                return true
            } else {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (isFinishing) return
            // Each page starts with no error, and the loading background shows until
            // onPageFinished.
            errorShown = false
            binding.referFriendWebview.visibility = View.GONE
            binding.refreshbg.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (isFinishing) return
            // The loading background is removed either way, but after an error the WebView stays
            // hidden.
            if(!errorShown) binding.referFriendWebview.visibility = View.VISIBLE
            binding.refreshbg.visibility = View.GONE
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            if (isFinishing) return
            // Only a failure of the main page address opens the dialog, so failed subresources are
            // ignored. A null request gives the string "null".
            if (request?.url.toString() == referUrl) showErrorDialog(this@ReferAFriendFragment)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (isFinishing) return
            // Applies the same main-address check to HTTP error responses.
            if (request?.url.toString() == referUrl) showErrorDialog(this@ReferAFriendFragment)
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?,
        ) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            super.onReceivedSslError(view, handler, error)
            error.toString()
        }
    }
    /**
     * Returns false after stepping the WebView back one page. Returns true when there is no
     * history or when the check throws, for example before binding is set.
     */
    override fun onBackPressed(): Boolean {
        return try {
            if (binding.referFriendWebview?.canGoBack() == true) {
                binding.referFriendWebview?.goBack()
                return false
            }
            true
        } catch (ignored: Exception) {
            true
        }
    }

    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes onViewCreated and onCreateView: releases the helper, restores pan mode and puts
        // back the back icon.
        webHelper?.release()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        (activity as? MainActivity)?.toolbar?.setNavigationIcon(R.drawable.ic_back)

    }

    override fun onUpButtonClicked() {}
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home item is handled, by navigateUp; any other item returns false.
        return if (item.itemId == android.R.id.home) {
            navigateUp()
            true
        } else
            false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets onOptionsItemSelected receive the home item. The close icon set here is swapped
        // back in onDestroy.
        setHasOptionsMenu(true)
        (activity as? MainActivity)?.toolbar?.setNavigationIcon(R.drawable.ic_close_primary)
        parentDestinationId = findNavController().currentDestination?.id
        webHelper = WebHelper(binding.referFriendWebview)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val NO_REQUEST_CODE: Int = 0

        /**
         * Sets errorShown before navigating, so a later onPageFinished keeps the WebView hidden.
         * It then opens common_error_dialog with the title and body strings and with positive and
         * back listeners tied to this fragment.
         */
        private fun showErrorDialog(fragment: ReferAFriendFragment) {
            fragment.errorShown = true
            val referFriendCommonErrorBundle = Bundle()
            referFriendCommonErrorBundle.putString("Title text",
                fragment.getString(R.string.refer_a_friend_error_title))
            referFriendCommonErrorBundle.putString("Body text",
                fragment.getString(R.string.refer_a_friend_error_description)
            )
            referFriendCommonErrorBundle.putSerializable(
                "Positive listener",
                ErrorDialogPositiveListener(fragment))
            referFriendCommonErrorBundle.putSerializable(
                "OnBackPressed listener",
                ErrorDialogBackListener(fragment))
            fragment.findNavController()
                .navigate(R.id.common_error_dialog, referFriendCommonErrorBundle, null)
        }
    }
}
