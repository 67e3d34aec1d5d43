/*
 * Declares the abstract binding for the biller form layout. It holds the themed model and final
 * references to three form inputs, an action button, title and subtitle text, and a toolbar. A
 * subclass supplies setModel and the binding logic. The static inflate methods build the layout
 * through the default data binding component and cast the result to this type.
 */
package com.renmenia.billpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class GlobalBillerFormBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setModel and read on each binding pass.
   */
  @Bindable
  public ThemeModel mModel;

  @NonNull
  public final FormEditText firstInput;

  @NonNull
  public final BorderlessButton actionButton;

  @NonNull
  public final FormEditText secondInput;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final FormEditText thirdInput;

  public GlobalBillerFormBinding(Object _bindingComponent, View _root, FormEditText firstInput,
      BorderlessButton actionButton, FormEditText secondInput, GDTextView titleText,
      GDTextView subtitleText, GDToolbar toolbar, FormEditText thirdInput) {
    // Zero locally observed fields, so a subclass's onFieldChange has nothing to handle.
    super(_bindingComponent, _root, 0);
    this.firstInput = firstInput;
    this.actionButton = actionButton;
    this.secondInput = secondInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.thirdInput = thirdInput;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static GlobalBillerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // This two-argument form never attaches the new root to parent; parent only supplies layout
    // parameters.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (GlobalBillerFormBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_form_layout, parent, false, component);
  }

  @androidx.annotation.NonNull
  public static GlobalBillerFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Same layout and component as the two-argument form, but attachToRoot is passed through
    // unchanged.
    return (GlobalBillerFormBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_form_layout, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
