/*
 * Declares the binding for the agreement screen: six views fixed at construction, plus a bindable
 * theme whose setter the concrete subclass supplies. inflate builds the binding from the overdraft
 * agreement layout without attaching it to the given parent.
 */
package com.renmenia.overdraft.databinding;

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
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class OverdraftAgreementFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View overlay;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final OutlinedButton confirmButton;

  @NonNull
  public final BorderlessButton cancelButton;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final MainWebView webView;

  /**
   * Set through setTheme; the subclass reads it when bindings run.
   */
  @Bindable
  public ThemeModel theme;

  public OverdraftAgreementFragmentBinding(Object _bindingComponent, View _root,
      View overlay, LinearLayout contentLayout,
      OutlinedButton confirmButton, BorderlessButton cancelButton, GDToolbar toolbar,
      MainWebView webView) {
    // Zero observable local fields, so no field change callbacks are tracked for this binding.
    super(_bindingComponent, _root, 0);
    this.overlay = overlay;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setTheme(ThemeModel theme);

  @NonNull
  public static OverdraftAgreementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // attachToRoot is false, so root only supplies layout parameters and the caller must add the
    // returned root view itself; the cast throws ClassCastException if another binding type comes
    // back.
    return (OverdraftAgreementFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_overdraft_fragment_overdraft_agreement, root, false, component);
  }
}
