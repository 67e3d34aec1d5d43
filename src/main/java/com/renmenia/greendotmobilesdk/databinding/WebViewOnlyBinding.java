/*
 * Abstract binding that exposes a single web view and has no variables. Both inflate overloads
 * load gd_sdk_main_fragment_sso with the default binding component. The two-argument form never
 * attaches the view to the parent, while the three-argument form lets the caller choose.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class WebViewOnlyBinding extends ViewDataBinding {
  @NonNull
  public final MainWebView webView;

  public WebViewOnlyBinding(Object _bindingComponent, View _root, MainWebView webView) {
    super(_bindingComponent, _root, 0);
    this.webView = webView;
  }

  @NonNull
  public static WebViewOnlyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<WebViewOnlyBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_sso, root, false, component);
  }

  /**
   * With attachToRoot true, the root view is already added to root, so it must not be added a
   * second time.
   */
  @NonNull
  public static WebViewOnlyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WebViewOnlyBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_sso, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
