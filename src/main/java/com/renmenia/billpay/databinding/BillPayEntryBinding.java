/*
 * Holds typed references to the views of the bill_pay_entry layout and one bindable ThemeModel,
 * and inflates that layout through the data binding library. The static inflate methods return a
 * concrete subclass instance picked by the library, cast to this type. setItem is left abstract,
 * so that subclass decides how the theme reaches the views.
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
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BillPayEntryBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView amountView;

  @NonNull
  public final BorderlessButton actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final GDTextView statusView;

  @NonNull
  public final GDTextView accountNumber;

  @NonNull
  public final GDTextView addressInfo;

  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel mItem;

  /**
   * Views arrive positionally, in an order unlike the field declarations. Several share the
   * GDTextView type, so a subclass that swaps two of them still compiles but binds the wrong
   * views.
   */
  public BillPayEntryBinding(Object _bindingComponent, View _root,
      GDTextView amountView, GDTextView statusView, View divider, GDTextView accountNumber,
      BorderlessButton actionButton, GDTextView addressInfo, RecyclerView listView, GDToolbar toolbar) {
    // The 0 is the count of observed local fields, so nothing inside the item is watched and only
    // setItem can mark this binding dirty.
    super(_bindingComponent, _root, 0);
    this.amountView = amountView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.listView = listView;
    this.statusView = statusView;
    this.accountNumber = accountNumber;
    this.addressInfo = addressInfo;
    this.toolbar = toolbar;
  }

  public abstract void setItem(ThemeModel item);

  @NonNull
  public static BillPayEntryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (BillPayEntryBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_entry, root,
        false, defaultComponent);
  }

  /**
   * Lets the caller choose attachToRoot. Attaching only takes place when root is non-null, and a
   * null root also means no parent layout parameters are applied.
   */
  @androidx.annotation.NonNull
  public static BillPayEntryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return (BillPayEntryBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_entry, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
