/*
 * Holds a recycler view, a toolbar, a web view and a bindable theme model that a subclass applies
 * through setModel. Instances come from inflating the help web layout rather than from binding an
 * existing view.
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

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class HelpWebBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.renmenia.commonui.components.toolbar.GDToolbar toolbar;
    @NonNull
    public final com.renmenia.commonui.components.webview.MainWebView webView;
    @Bindable
    public com.renmenia.theme.model.ThemeModel model;

    public HelpWebBinding(Object _bindingComponent, View _root,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        com.renmenia.commonui.components.toolbar.GDToolbar toolbar,
        com.renmenia.commonui.components.webview.MainWebView webView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.webView = webView;
    }
    public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);
    /**
     * Inflates the web layout with the default binding component, attaching it to root only when
     * attachToRoot is true, and casts the created binding to this type.
     */
    @NonNull
    public static HelpWebBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (HelpWebBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_help_web, root, attachToRoot,
            defaultComponent);
    }

}
