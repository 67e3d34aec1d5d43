/*
 * Abstract binding holding a MainWebView and a bindable ThemeModel, with no setModel, so
 * subclasses accept the model through setVariable.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.theme.model.ThemeModel;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final MainWebView webView;

    @Bindable
    public ThemeModel model;

    public WebViewBinding(Object _bindingComponent, View _root, MainWebView webView) {
        // The 0 means no observable fields are tracked for this binding.
        super(_bindingComponent, _root, 0);
        this.webView = webView;
    }
}
