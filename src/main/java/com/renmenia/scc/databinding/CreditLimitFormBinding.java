/*
 * Declares handles for the text views, amount field, divider, buttons and toolbar of a
 * credit-limit form. It also declares three bindable variables: the theme, a credit-limit state
 * object and a loading flag. The static inflate methods create the form from
 * ResourceIdsMain.credit_limit_form, and subclasses implement the three setters.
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

import com.renmenia.commonui.components.AmountFormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.scc.presentation.creditlimit.component.CreditLimitComponentState;
import com.renmenia.theme.model.ThemeModel;

public abstract class CreditLimitFormBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final BorderlessButton cancelButton;

  @NonNull
  public final OutlinedButton submitButton;

  @NonNull
  public final AmountFormEditText amountField;

  @NonNull
  public final View divider;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView noteText;

  @NonNull
  public final GDTextView balanceText;

  @NonNull
  public final GDTextView limitText;

  @NonNull
  public final GDTextView availableText;

  @NonNull
  public final GDTextView footerText;

  @Bindable
  public ThemeModel theme;

  @Bindable
  public CreditLimitComponentState creditLimit;

  /**
   * This is a boxed Boolean, so the setter may receive null as well as true or false.
   */
  @Bindable
  public Boolean isLoading;

  public CreditLimitFormBinding(Object _bindingComponent, View _root,
      BorderlessButton cancelButton, OutlinedButton submitButton, AmountFormEditText amountField,
      View divider, GDToolbar toolbar, GDTextView titleText, GDTextView subtitleText,
      GDTextView noteText, GDTextView balanceText, GDTextView limitText,
      GDTextView availableText, GDTextView footerText) {
    // Six observed-field slots are reserved in the base class, unlike the zero used by the other
    // abstract bindings here, so an implementation can register observables whose changes reach
    // onFieldChange.
    super(_bindingComponent, _root, 6);
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.amountField = amountField;
    this.divider = divider;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
    this.balanceText = balanceText;
    this.limitText = limitText;
    this.availableText = availableText;
    this.footerText = footerText;
  }

  @NonNull
  public static CreditLimitFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates detached first and joins root afterwards only when attachToRoot is true and root is
    // non-null.
    CreditLimitFormBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static CreditLimitFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Because attachToRoot is false here, root only supplies layout parameters for the new view.
    return ViewDataBinding.<CreditLimitFormBinding>inflateInternal(inflater, ResourceIdsMain.credit_limit_form, root, false, defaultComponent);
  }

  /**
   * Each setter takes a nullable argument, so implementations must handle a variable being
   * cleared.
   */
  public abstract void setCreditLimit(@Nullable CreditLimitComponentState creditLimit);

  public abstract void setTheme(@Nullable ThemeModel theme);

  public abstract void setIsLoading(@Nullable Boolean isLoading);
}
