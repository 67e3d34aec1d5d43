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

/**
 * Toolbar above a web view, with no bindable variables and no tracked fields.
 */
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

  @NonNull
  public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // attachToParent is false, so root only supplies layout params. The caller adds getRoot()
    // itself.
    return (ToolbarWebBinding) inflateInternal(inflater, ResourceIdsMain.toolbar_web, root, false, component);
  }
}
