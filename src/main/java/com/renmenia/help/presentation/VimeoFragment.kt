/*
 * This fragment plays a video URL, taken from its arguments, inside a WebView under a themed
 * toolbar. While the view exists the activity is forced into landscape. When the view is destroyed
 * the activity is set back to portrait. A missing or empty URL makes the screen close at once.
 */
package com.renmenia.help.presentation

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.help.databinding.ToolbarWebViewBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class VimeoFragment : BaseFragment() {

    private val themeConfig: ThemeModel by inject()
    /**
     * A missing argument becomes an empty string, which onViewCreated treats as a reason to leave.
     */
    private val videoUrl by lazy {
        (arguments?.getString("videoUrl")) ?: ""
    }

    private lateinit var binding: ToolbarWebViewBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        binding = ToolbarWebViewBinding.inflate(inflater, container, false)
        binding.apply {
            setModel(themeConfig)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The activity is set to portrait here no matter what orientation it had before this
        // fragment forced landscape.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // With a plain WebViewClient set, page navigation stays inside this WebView instead of
        // being handed to an external browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = WebChromeClient()
        binding.toolbar.run {
            setNavigationOnClickListener { popBackStackOrFinish() }
        }
        // An empty URL pops the back stack before any orientation change, so the screen never
        // rotates for nothing.
        if (videoUrl.isEmpty()) {
            popBackStackOrFinish()
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            binding.webView.loadUrl(videoUrl)
        }
    }
}
