/*
 * Holds a GDToolbar and a MainWebView from one inflated layout and has no bindable variables, so
 * it only gives typed access to these views. The static inflate methods build it from a fixed
 * layout resource through the default DataBindingComponent.
 */
package com.renmenia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class ToolbarWebBinding extends ViewDataBinding {
  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final MainWebView webView;

  public ToolbarWebBinding(Object _bindingComponent, View _root, GDToolbar toolbar,
      MainWebView webView) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Defaults to not attaching, which leaves the caller to add the root view to root.
   */
  @NonNull
  public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    return inflate(inflater, root, false);
  }

  @NonNull
  public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ToolbarWebBinding) inflateInternal(inflater, ResourceIdsMain.gd_sdk_commonui_fragment_web_view, root, attachToParent, component);
  }
}
