/*
 * Declares the amount entry screen's submit button, amount input field, title, item list and
 * toolbar, together with a ThemeModel variable, and inflates billPayAmountLayout with the default
 * binding component. PaymentAmountInputBindingImpl supplies the views and implements setModel with
 * the actual theming.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class PaymentAmountInputBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton submitButton;

  @Bindable
  public ThemeModel mModel;

  @NonNull
  public final GDAmountInputField amountField;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final GDToolbar toolbar;

  /**
   * Views arrive in this parameter order and are stored unchanged. The 0 passed on tells
   * ViewDataBinding there are no observable local fields.
   */
  public PaymentAmountInputBinding(Object _bindingComponent, View _root,
      BorderlessButton submitButton, GDAmountInputField amountField, GDTextView titleView,
      RecyclerView itemList, GDToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.submitButton = submitButton;
    this.amountField = amountField;
    this.titleView = titleView;
    this.itemList = itemList;
    this.toolbar = toolbar;
  }

  public abstract void setModel(ThemeModel model);

  @NonNull
  public static PaymentAmountInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // Passes false for attachToRoot; use the three-argument overload to attach.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<PaymentAmountInputBinding>inflateInternal(inflater, ResourceIdsMain.billPayAmountLayout, root, false, component);
  }

  @androidx.annotation.NonNull
  public static PaymentAmountInputBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return (PaymentAmountInputBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.billPayAmountLayout, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
