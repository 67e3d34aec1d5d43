/*
 * Abstract binding for the theme action layout, exposing its confirm and cancel buttons, toolbar,
 * three text views and one bindable theme model. inflate(inflater, root, attachToRoot) builds the
 * binding detached through the two-argument overload. It attaches the root view afterwards only
 * when attaching was asked for and a parent exists.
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
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeActionBinding extends ViewDataBinding {

  @NonNull
  public final OutlinedButton confirmButton;

  @NonNull
  public final BorderlessButton cancelButton;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView bodyText;

  @Bindable
  public ThemeModel themeModel;

  @NonNull
  public final GDTextView footerText;

  public ThemeActionBinding(Object _bindingComponent, View _root,
      OutlinedButton confirmButton, BorderlessButton cancelButton, GDToolbar toolbar,
      GDTextView titleText, GDTextView bodyText, GDTextView footerText) {
    // Reserves no observable local field slots, unlike the autopay details binding, which reserves
    // 9.
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  public abstract void setThemeModel(@Nullable ThemeModel themeModel);

  @NonNull
  public static ThemeActionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    ThemeActionBinding binding = inflate(inflater, root);
    // Both conditions are checked. With a null root the view stays unattached even when
    // attachToRoot is true, rather than failing on addView.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ThemeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // As with the autopay binding, root is not attached here and only lends layout parameters. The
    // cast requires theme_action to resolve to a ThemeActionBinding subclass.
    return (ThemeActionBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.theme_action,
        root, false, component);
  }
}
