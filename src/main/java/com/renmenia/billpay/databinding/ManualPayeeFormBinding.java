/*
 * Declares the payee entry form's text fields, country spinner, divider, save button and toolbar,
 * plus a ThemeModel variable, and inflates the form layout with the default binding component.
 * Subclasses such as BillPayFormDetailsBinding supply these views through the constructor and
 * implement setModel.
 */
package com.renmenia.billpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.SpinnerFormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ManualPayeeFormBinding extends ViewDataBinding {
  @NonNull
  public final FormEditText nameField;

  @NonNull
  public final BorderlessButton saveButton;

  @NonNull
  public final FormEditText phoneField;

  @Bindable
  public ThemeModel mModel;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final FormEditText zipField;

  @NonNull
  public final FormEditText emailField;

  @NonNull
  public final SpinnerFormEditText countrySpinner;

  @NonNull
  public final FormEditText stateField;

  @NonNull
  public final FormEditText cityField;

  @NonNull
  public final View divider;

  @NonNull
  public final FormEditText addressField;

  /**
   * The parameter order differs from the field order. Callers must pass views in exactly this
   * order, because each parameter goes into its same-named field and many share the FormEditText
   * type, so a swap still compiles.
   */
  public ManualPayeeFormBinding(Object _bindingComponent, View _root,
      FormEditText nameField, BorderlessButton saveButton, FormEditText phoneField,
      FormEditText emailField, View divider, FormEditText addressField, FormEditText cityField,
      FormEditText stateField, SpinnerFormEditText countrySpinner, GDToolbar toolbar,
      FormEditText zipField) {
    // Passing 0 declares no observable local fields.
    super(_bindingComponent, _root, 0);
    this.nameField = nameField;
    this.saveButton = saveButton;
    this.phoneField = phoneField;
    this.emailField = emailField;
    this.divider = divider;
    this.addressField = addressField;
    this.cityField = cityField;
    this.stateField = stateField;
    this.countrySpinner = countrySpinner;
    this.toolbar = toolbar;
    this.zipField = zipField;
  }

  public abstract void setModel(ThemeModel model);

  @NonNull
  public static ManualPayeeFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // This form always passes false for attachToRoot.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<ManualPayeeFormBinding>inflateInternal(inflater, ResourceIdsMain.billPayFormLayout, root, false, component);
  }

  @androidx.annotation.NonNull
  public static ManualPayeeFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return (ManualPayeeFormBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.billPayFormLayout, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
