/*
 * Abstract binding that exposes the web view and toolbar of a layout and has no variables. inflate
 * loads gd_sdk_main_refer_a_friend_fragment through the default binding component and returns it
 * unattached, so the caller adds the root view to the parent.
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

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final MainWebView webView;

  @NonNull
  public final GDToolbar toolbar;

  /**
   * Passes zero observable fields, since this layout binds no expressions.
   */
  public WebViewBinding(Object _bindingComponent, View _root, MainWebView webView,
      GDToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.webView = webView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<WebViewBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_refer_a_friend_fragment, root, false, component);
  }
}
