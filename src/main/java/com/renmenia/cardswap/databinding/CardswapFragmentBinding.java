/*
 * Declares the typed view holder for the card-swap screen layout, which exposes its web view and
 * toolbar. It also provides the static inflate entry points that build the concrete binding
 * through the data binding runtime.
 */
package com.renmenia.cardswap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class CardswapFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MainWebView webView;

  @NonNull
  public final GDToolbar toolbar;

  public CardswapFragmentBinding(Object _bindingComponent, View _root, MainWebView webView,
      GDToolbar toolbar) {
    // Zero observable fields, because this layout watches nothing.
    super(_bindingComponent, _root, 0);
    this.webView = webView;
    this.toolbar = toolbar;
  }

  /**
   * Never attaches the view to root; root only supplies layout parameters, so the caller must add
   * the returned view itself.
   */
  @NonNull
  public static CardswapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
      root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<CardswapFragmentBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_cardswap_fragment, root, false, defaultComponent);
  }

  /**
   * Same as the two-argument form, except the caller chooses attachToRoot; both use the default
   * binding component.
   */
  @NonNull
  public static CardswapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardswapFragmentBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_cardswap_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
