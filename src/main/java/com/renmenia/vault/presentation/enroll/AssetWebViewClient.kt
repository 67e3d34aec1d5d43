/*
 * WebView client that serves local app files through WebViewAssetLoader. Pages on the
 * appassets.androidplatform.net domain can load bundled files under /assets/ and Android resources
 * under /res/.
 */
package com.renmenia.vault.presentation.enroll

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewAssetLoader.AssetsPathHandler
import androidx.webkit.WebViewAssetLoader.ResourcesPathHandler

/**
 * Create this only while the fragment is attached, because the loader is built at construction
 * time with requireContext(), which throws otherwise.
 */
internal class AssetWebViewClient(fragment: VaultVerifyInformationFragment) : WebViewClient() {
    // Load from assets or resources
    val assetLoader: WebViewAssetLoader = WebViewAssetLoader.Builder()
        .setDomain("appassets.androidplatform.net")
        .addPathHandler("/res/", ResourcesPathHandler(fragment.requireContext()))
        .addPathHandler("/assets/", AssetsPathHandler(fragment.requireContext()))
        .build()

    /**
     * Returns the loader's response for URLs matching the domain and path prefixes, and null for
     * any other URL, so the WebView loads those normally.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? =
        assetLoader.shouldInterceptRequest(request.url)
}
