/*
 * Holds the back button, root LinearLayout, toolbar, title and MainWebView of the web view layout
 * plus a bindable ThemeModel, and inflates that layout through the data binding runtime.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton backButton;

  /**
   * A LinearLayout taken from the layout. It is separate from the inflate parameters that share
   * the name root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final MainWebView webView;

  /**
   * Written only through setModel, which subclasses implement; this class never assigns it.
   */
  @Bindable
  public ThemeModel model;

  public WebViewBinding(Object _bindingComponent, View _root,
      BorderlessButton backButton, LinearLayout root, GDToolbar toolbar, GDTextView titleText,
      MainWebView webView) {
    // A local field count of zero means nothing is observed for changes.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.root = root;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
  }

  public abstract void setModel(ThemeModel model);

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Here root is the ViewGroup parameter, not the field, since the method is static. The view is
    // added to it only when attachToRoot is true and root is non-null.
    WebViewBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // The parent goes in with attach set to false, so it only supplies layout parameters.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.web_view,
        parent, false, component);
  }
}
