/*
 * Abstract binding for the enrollment fragment layout that exposes its toolbar and MainWebView.
 * inflate creates the layout's binding with the default component.
 */
package com.renmenia.greendotmobilesdk.databinding;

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

public abstract class WebViewBaseBinding extends ViewDataBinding {
  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final MainWebView webView;

  public WebViewBaseBinding(Object _bindingComponent, View _root, GDToolbar toolbar,
      MainWebView webView) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Inflates gd_sdk_main_fragment_enrollment without attaching it to root, which may still supply
   * layout parameters, and casts the result to this type.
   */
  @NonNull
  public static WebViewBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent bindingComp = DataBindingUtil.getDefaultComponent();
    return (WebViewBaseBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_enrollment, root, false, bindingComp);
  }
}
