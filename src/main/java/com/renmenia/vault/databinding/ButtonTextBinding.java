/*
 * Declares the abstract binding for a layout holding one borderless action button and two text
 * views. A subclass implements setItem to apply the theme to those views. Callers get an instance
 * through inflate, then pass a ThemeModel to setItem.
 */
package com.renmenia.vault.databinding;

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
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ButtonTextBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton actionButton;

  @NonNull
  public final GDTextView primaryText;

  @NonNull
  public final GDTextView secondaryText;

  @Bindable
  public ThemeModel item;

  public ButtonTextBinding(Object _bindingComponent, View _root, BorderlessButton actionButton,
      GDTextView primaryText, GDTextView secondaryText) {
    // The 0 is the count of observable local fields. Item is a plain field, so changes to it
    // arrive only through setItem.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setItem(@Nullable ThemeModel item);

  @NonNull
  public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // False means the new view tree is not added to root; root only supplies layout parameters.
    return ViewDataBinding.<ButtonTextBinding>inflateInternal(inflater, ResourceIdsMain.button_text_layout, root, false, bindingComponent);
  }
}
