/*
 * Declares typed handles for the link-account form layout and two bindable variables. The handles
 * cover nine form-entry fields, a separator view, a primary button, description text and a
 * toolbar. inflate builds ll_link_account_form through data binding and returns the concrete
 * subclass. That subclass implements setTheme for styling and setEnabledState. It observes the
 * ObservableBoolean passed to setEnabledState, so the primary button follows later changes without
 * another setter call.
 */
package com.renmenia.linkaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.BankNumberFormEditText;
import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.SpinnerFormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class LinkAccountFormBinding extends ViewDataBinding {
  @NonNull
  public final FormEditText conditionField;

  @NonNull
  public final FormEditText expirationField;

  /**
   * A plain View used as a separator; the subclass styles it with a top shadow taken from the
   * theme.
   */
  @NonNull
  public final View expirationFieldSeparator;

  @NonNull
  public final BankNumberFormEditText firstFourField;

  @NonNull
  public final FormEditText lastFourField;

  @NonNull
  public final BorderlessButton primaryButton;

  @NonNull
  public final FormEditText securityCodeField;

  @NonNull
  public final FormEditText securityDigitsField;

  @NonNull
  public final FormEditText secondFourField;

  @NonNull
  public final SpinnerFormEditText sourceField;

  @NonNull
  public final GDTextView textViewLinkAccountDescription;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final FormEditText zipfield;

  @Bindable
  public ThemeModel theme;

  /**
   * Unlike theme, this value is observed: changes inside it after setEnabledState schedule a
   * rebind on their own.
   */
  @Bindable
  public ObservableBoolean enabledState;

  /**
   * The thirteen view parameters arrive in the order the subclass passes them, which is not the
   * order of the slots in its bindings array.
   */
  public LinkAccountFormBinding(Object _bindingComponent, View _root,
      FormEditText conditionField, FormEditText expirationField, View expirationFieldSeparator,
      BankNumberFormEditText firstFourField, FormEditText lastFourField,
      BorderlessButton primaryButton, FormEditText securityCodeField,
      FormEditText securityDigitsField, FormEditText secondFourField,
      SpinnerFormEditText sourceField, GDTextView textViewLinkAccountDescription, GDToolbar toolbar,
      FormEditText zipfield) {
    // one observed local field: enabledState
    super(_bindingComponent, _root, 1);
    this.conditionField = conditionField;
    this.expirationField = expirationField;
    this.expirationFieldSeparator = expirationFieldSeparator;
    this.firstFourField = firstFourField;
    this.lastFourField = lastFourField;
    this.primaryButton = primaryButton;
    this.securityCodeField = securityCodeField;
    this.securityDigitsField = securityDigitsField;
    this.secondFourField = secondFourField;
    this.sourceField = sourceField;
    this.textViewLinkAccountDescription = textViewLinkAccountDescription;
    this.toolbar = toolbar;
    this.zipfield = zipfield;
  }

  public abstract void setTheme(ThemeModel theme);

  /**
   * Passing null drops the observation, and the button binding then reads false.
   */
  public abstract void setEnabledState(ObservableBoolean observableBoolean);

  @NonNull
  public static LinkAccountFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // attachToParent is false; the caller adds the returned root to its parent.
    return (LinkAccountFormBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.ll_link_account_form, root, false, defaultComponent);
  }
}
