/*
 * Exposes the views of an amount-entry screen as final fields: a toolbar, title and helper texts,
 * the amount field and a cancel button. They are inflated from ResourceIdsMain.amount_input. The
 * theme is a bindable field whose setter is left to subclasses.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class AmountInputBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final BorderlessButton cancelButton;

  @NonNull
  public final GDAmountInputField edtAmount;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView helperText;

  @Bindable
  public ThemeModel theme;

  public AmountInputBinding(Object _bindingComponent, View _root,
      BorderlessButton cancelButton, GDAmountInputField edtAmount, GDToolbar toolbar,
      GDTextView titleText, GDTextView helperText) {
    // Zero observed fields are reserved in the base class; the final view fields can only be
    // assigned after super returns.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.edtAmount = edtAmount;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.helperText = helperText;
  }

  @NonNull
  public static AmountInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Delegates to the two-argument overload, which never attaches; the parent is joined here only
    // when attachToRoot is true and root is non-null, otherwise the view stays detached.
    AmountInputBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static AmountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Uses DataBindingUtil's default component, so any binding adapters it provides apply to this
    // layout too.
    return ViewDataBinding.<AmountInputBinding>inflateInternal(inflater, ResourceIdsMain.amount_input, root, false, defaultComponent);
  }

  public abstract void setTheme(@Nullable ThemeModel theme);
}
