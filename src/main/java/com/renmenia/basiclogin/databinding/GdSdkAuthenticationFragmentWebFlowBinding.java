/*
 * Abstract binding for the gd_sdk_authentication_fragment_web_flow layout that exposes its toolbar
 * and web view and declares no bindable variables. inflate builds it from the layout resource
 * using the default binding component.
 */
package com.renmenia.basiclogin.databinding;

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

public abstract class GdSdkAuthenticationFragmentWebFlowBinding extends ViewDataBinding {
  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final MainWebView webView;

  public GdSdkAuthenticationFragmentWebFlowBinding(Object _bindingComponent, View _root,
      GDToolbar toolbar, MainWebView webView) {
    // Zero local observable slots, and no variables are declared, so after construction the
    // binding only holds the two view references.
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Inflates into root when attachToRoot is set and uses the default binding component.
   */
  @NonNull
  public static GdSdkAuthenticationFragmentWebFlowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<GdSdkAuthenticationFragmentWebFlowBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_authentication_fragment_web_flow, root, attachToRoot, bindingComponent);
  }
}
