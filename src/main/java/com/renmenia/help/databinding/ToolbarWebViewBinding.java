/*
 * Abstract binding for a layout that holds a GDToolbar and a MainWebView, plus a bindable
 * ThemeModel. inflate creates the concrete binding for ResourceIdsMain.layoutToolbarWebView
 * through the data binding library, and subclasses implement setModel to apply the theme.
 */
package com.renmenia.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ToolbarWebViewBinding extends ViewDataBinding {

    @NonNull
    public final GDToolbar toolbar;

    @NonNull
    public final MainWebView webView;

    @Bindable
    public ThemeModel model;

    public ToolbarWebViewBinding(Object _bindingComponent, View _root, GDToolbar toolbar, MainWebView webView) {
        // The 0 registers no observable fields, so only model assignments can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Implementations store the model and request a rebind; the views change only when the
     * bindings execute.
     */
    public abstract void setModel(ThemeModel model);

    @NonNull
    public static ToolbarWebViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToRoot as the caller passes it (fragments pass false and return the root).
        return (ToolbarWebViewBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.layoutToolbarWebView, parent, attachToRoot,
                defaultComponent);
    }
}
