/*
 * Declares the binding for the change email layout. It holds final references to the button, card,
 * keyboard-aware container, email field and toolbar, plus a bindable theme model that the subclass
 * applies to the views. inflate builds an instance from the layout with the default binding
 * component. DataBinderMapperImpl supplies ChangeEmailBindingImpl for this layout once the root
 * view's tag matches.
 */
package com.renmenia.personalinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.layouts.AutoKeyboardConstraintLayout;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.model.ThemeModel;

public abstract class ChangeEmailBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton button;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AutoKeyboardConstraintLayout container;

  @NonNull
  public final FormEditText emailField;

  @NonNull
  public final GDToolbar toolbar;

  /**
   * Read by the implementation's executeBindings. It should be set through setThemeModel, which
   * also marks it dirty and requests a rebind.
   */
  @Bindable
  public ThemeModel mThemeModel;

  public ChangeEmailBinding(Object _bindingComponent, View _root,
      BorderlessButton button, MaterialCardView card, AutoKeyboardConstraintLayout container,
      FormEditText emailField, GDToolbar toolbar) {
    // Zero observed fields: the theme model is a plain variable, so its changes reach the views
    // only through setThemeModel.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.card = card;
    this.container = container;
    this.emailField = emailField;
    this.toolbar = toolbar;
  }

  public abstract void setThemeModel(ThemeModel themeModel);

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // attachToParent is false, so the caller adds the returned root to root itself.
    return (ChangeEmailBinding) inflateInternal(inflater, R.layout.gd_sdk_personal_info_fragment_change_email, root, false, component);
  }
}
