/*
 * Keeps the fragment's web view on URLs the fragment accepts and sends other links out to the
 * system. Each navigation request is checked with the fragment's isWhitelistedUri. A rejected link
 * starts an ACTION_VIEW activity through the fragment's context and is reported as handled, so the
 * web view does not load it. Load errors get the default handling.
 */
package com.renmenia.scc.presentation.apply;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class InterestWebViewClient extends WebViewClient {
    public final SCCInterestFragment fragment;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request gives a null URL, which skips the check and falls through to the default
        // behaviour.
        Uri url = request != null ? request.getUrl() : null;
        // Links the fragment does not accept are opened outside the web view
        if (url != null && !this.fragment.isWhitelistedUri(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Context context = this.fragment.getContext();
            if (context != null) {
                context.startActivity(intent);
            }
            // Returning true stops the web view from loading the URL, even when there was no
            // context to open it with.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    public InterestWebViewClient(SCCInterestFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
