/*
 * Declares the view fields and theme model slot for the card form layout: two text inputs, a
 * header, a message, a login button, a toolbar and the form container. The abstract setModel is
 * left to CardFormBinding, which fills these fields from its bindings array in its constructor.
 * The static inflate builds the form layout resource without attaching it to the parent, then
 * casts whatever binding the data binding library creates to this type.
 */
package com.renmenia.managecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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

public abstract class CardFormBaseBinding extends ViewDataBinding {
  /**
   * Holds the theme model last passed to setModel; the subclass reads it during executeBindings
   * rather than pushing it to views directly.
   */
  @Bindable
  public ThemeModel mModel;

  @NonNull
  public final FormEditText editEmail;

  @NonNull
  public final FormEditText editPassword;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final GDTextView header;

  @NonNull
  public final BorderlessButton login;

  @NonNull
  public final GDTextView message;

  @NonNull
  public final GDToolbar toolbar;

  public CardFormBaseBinding(Object _bindingComponent, View _root,
      FormEditText editEmail, FormEditText editPassword, LinearLayout formLayout,
      GDTextView header, BorderlessButton login, GDTextView message, GDToolbar toolbar) {
    // The third argument is the number of observed local fields; zero matches the subclass's
    // onFieldChange, which always returns false.
    super(_bindingComponent, _root, 0);
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.formLayout = formLayout;
    this.header = header;
    this.login = login;
    this.message = message;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CardFormBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // Because attachToParent is passed as false, the caller must add the returned root view to
    // parent itself.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (CardFormBaseBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.gd_sdk_manage_card_form, parent, false, defaultComponent);
  }

  /**
   * CardFormBinding implements this: it stores the model, sets a dirty bit and schedules a rebind.
   */
  public abstract void setModel(ThemeModel model);
}
